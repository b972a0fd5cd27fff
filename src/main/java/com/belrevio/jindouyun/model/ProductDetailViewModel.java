/*
 * Holds product detail data: paddingResult casts the current ServiceResponse payload into
 * rsProduct, rsProducts, mCollection or userProduct, chosen by task.method.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.UserProduct;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class ProductDetailViewModel extends CreditViewModel {

	public RsProduct rsProduct;

	public List<RsProduct> rsProducts;
	
	public Collection  mCollection;
	
	public UserProduct userProduct;
	

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Each method name maps to one field, and an unknown name leaves all four fields
		// untouched.
		if (task.method.equals("getProductDetail")) {
			rsProduct = (RsProduct) response.getResponse();
		} else if (task.method.equals("getResourceProduct")) {
			// This cast checks only that the payload is a List. Its elements are treated as
			// RsProduct only when they are read.
			rsProducts = (List<RsProduct>) response.getResponse();
		}else if (task.method.equals("addCollection")){
			 mCollection=(Collection) response.getResponse();
		}else if(task.method.equals("getUserProductDetail")){
			userProduct = (UserProduct) response.getResponse();
		}
	}

}
