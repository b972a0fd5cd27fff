/*
 * Makes the app's view models run their network tasks through the shared CreditServiceMediator;
 * paddingResult is overridden to do nothing.
 */
package com.belrevio.jindouyun.base;

import com.belrevio.jindouyun.networkservice.CreditServiceMediator;
import com.soldano.taco.mvvm.BaseViewModel;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.tasktool.TaskToken;

/**
 * The app's view models run their tasks through CreditServiceMediator.
 */
public class CreditViewModel extends BaseViewModel {

	@Override
	protected ServiceMediator getServiceMediator() {
		return CreditServiceMediator.sharedInstance();
	}

	@Override
	public void paddingResult(TaskToken taskToken) {
	}
}
