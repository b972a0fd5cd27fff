package com.soldano.taco.mvvm;

import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.Map;

/**
 * Holds a screen's data: runs the service method that a task names and keeps its answer, which
 * paddingResult turns into the view model's fields.
 */
public abstract class BaseViewModel {

	private ServiceResponse response;

	public ServiceResponse getResponse() {
		return response;
	}

	protected abstract ServiceMediator getServiceMediator();

	public abstract void paddingResult(TaskToken taskToken);

	/**
	 * Runs the task on the calling thread (a worker thread: it waits for the server) and, when the
	 * server accepted it, fills the fields through paddingResult.
	 */
	public ServiceResponse execute(TaskToken taskToken, Map<String, Object> params) {
		ServiceResponse serviceResponse = getServiceMediator().doService(taskToken.method, params);
		if (serviceResponse.getReturnCode() == 200) {
			response = serviceResponse;
			paddingResult(taskToken);
		}
		return serviceResponse;
	}
}
