/*
 * Declares product, comment and id fields, but paddingResult only calls getResponse and assigns
 * none of them.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Comment;
import com.belrevio.jindouyun.networkservice.model.Product;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class ProductViewModel extends CreditViewModel {
	public List<Product> products;

	public List<Product> productlist;

	public Product product;
	
	public List<Comment> commentList;
	
	/**
	 * orderId and shopId are Integer, so they start as null rather than zero.
	 */
	public Integer  orderId;
	
	public Integer  shopId;

	@Override
	public void paddingResult(TaskToken task) {
		getResponse();
	}

}
