/*
 * Wraps either an RsProduct or a UserProduct together with a boolean flag. setUserProduct is
 * overloaded, one version setting the flag and one setting the object, and nothing keeps the flag
 * consistent with which reference is set.
 */
package com.belrevio.jindouyun.networkservice.model;

public class RsElitePeoduct
{
    private boolean isUserProduct;
    private RsProduct rsProduct;
    private UserProduct userProduct;

    public boolean isUserProduct()
    {
        return isUserProduct;
    }

    public void setUserProduct(boolean userProduct)
    {
        isUserProduct = userProduct;
    }

    public RsProduct getRsProduct()
    {
        return rsProduct;
    }

    public void setRsProduct(RsProduct rsProduct)
    {
        this.rsProduct = rsProduct;
    }

    public UserProduct getUserProduct()
    {
        return userProduct;
    }

    public void setUserProduct(UserProduct userProduct)
    {
        this.userProduct = userProduct;
    }
}
