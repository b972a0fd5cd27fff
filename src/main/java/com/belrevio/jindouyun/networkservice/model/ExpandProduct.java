/*
 * Carries two product lists from one reply, user products and plain products, side by side; either
 * may be null if never set.
 */
package com.belrevio.jindouyun.networkservice.model;

import java.util.List;

public class ExpandProduct {
    private List<UserProduct> userProductList;
    private List<RsProduct> productList;

    public List<UserProduct> getUserProductList() {
        return userProductList;
    }

    public void setUserProductList(List<UserProduct> userProductList) {
        this.userProductList = userProductList;
    }

    public List<RsProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<RsProduct> productList) {
        this.productList = productList;
    }
}
