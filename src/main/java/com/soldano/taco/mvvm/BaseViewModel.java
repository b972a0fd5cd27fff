package com.soldano.taco.mvvm;

import android.app.Activity;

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
	private String viewModelId;
	private Activity activity;

	public ServiceResponse getResponse() {
		return response;
	}

	/** The id ViewModelManager gave this view model when it made it; tasks carry it. */
	public String getViewModelId() {
		return viewModelId;
	}

	void setViewModelId(String viewModelId) {
		this.viewModelId = viewModelId;
	}

	/** The screen this view model is bound to. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	protected abstract ServiceMediator getServiceMediator();

	public abstract void paddingResult(TaskToken taskToken);

	/**
	 * Runs the task on the calling thread (a worker thread: it waits for the server) and, when the
	 * server accepted it, fills the fields through paddingResult. Tasks of one screen run at the
	 * same time, so each keeps the view model while paddingResult reads its own answer.
	 */
	public ServiceResponse execute(TaskToken taskToken, Map<String, Object> params) {
		ServiceResponse serviceResponse = getServiceMediator().doService(taskToken.method, params);
		if (serviceResponse.getReturnCode() == 200) {
			synchronized (this) {
				response = serviceResponse;
				paddingResult(taskToken);
			}
		}
		return serviceResponse;
	}
}
