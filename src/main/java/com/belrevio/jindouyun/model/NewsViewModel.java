/*
 * Keeps a news list: paddingResult reads the ServiceResponse and casts its payload into news when
 * task.method is getNews.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsNews;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class NewsViewModel extends CreditViewModel {
	public List<RsNews> news;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if (task.method.equals("getNews")) {
			// A payload that is not a List throws ClassCastException. Other method names leave
			// news unchanged.
			news = (List<RsNews>) response.getResponse();
		}
	}

}
