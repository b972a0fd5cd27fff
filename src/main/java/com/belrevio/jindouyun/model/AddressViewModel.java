/*
 * Holds the address list returned by a finished "getAllAddress" task; any other task leaves
 * addressList unchanged.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.Address;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class AddressViewModel extends CreditViewModel {
	public List<Address> addressList;

	@Override
	public void paddingResult(TaskToken token) {
		ServiceResponse mServiceResponse = getResponse();
		if(token.method.equals("getAllAddress")){
			// Unchecked cast: element types are not verified here.
			addressList = (List<Address>) mServiceResponse.getResponse();
		}
		
	}

}
