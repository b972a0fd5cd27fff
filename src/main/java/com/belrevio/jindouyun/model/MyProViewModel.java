/*
 * Dispatches product replies by method name: five list methods write rsProducts,
 * "deleteUserProduct" writes result, "addCollection" writes collection and "getMyReleasePro"
 * writes expandProduct. The first matching branch wins, and unmatched names change nothing.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyProViewModel extends CreditViewModel{
	private Collection collection;
	public List<RsProduct> rsProducts;
	public String result; // 删除后返回
	public ExpandProduct expandProduct;
	@Override
	public void paddingResult(TaskToken taskToken) {
    	ServiceResponse response=getResponse();
        // Followed, rated, collected and searched products share rsProducts, so e.g. getCollectPro
        // followed by searchProduct leaves only the search list.
        if (taskToken.method.equals("getMyFocusPro")||taskToken.method.equals("getResourceProductbyRate")
        		||taskToken.method.equals("getResourceProductbyFollow")
				|| taskToken.method.equals("getCollectPro")
                ||taskToken.method.equals("searchProduct")) {
        	rsProducts=(List<RsProduct>)response.getResponse();
        }else if (taskToken.method.equals("deleteUserProduct")) {
        	result = (String) response.getResponse();
        }else if (taskToken.method.equals("addCollection")) {
        	collection = (Collection)response.getResponse();
		}else if (taskToken.method.equals("getMyReleasePro")){
			expandProduct = (ExpandProduct)response.getResponse();
		}
	}
}
