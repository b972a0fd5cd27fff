/*
 * Keeps a city list: paddingResult reads the ServiceResponse and, only when task.method is
 * getAllCity, casts its payload into cityList.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.City;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class NewCitySelectViewModel extends CreditViewModel {

	public List<City> cityList;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Any other method name leaves cityList holding its previous value.
		if (task.method.equals("getAllCity")) {
			cityList = (List<City>) response.getResponse();
		}
	}

}
