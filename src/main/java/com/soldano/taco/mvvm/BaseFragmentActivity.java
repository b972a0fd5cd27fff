package com.soldano.taco.mvvm;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseActivity for screens that host support fragments: bound to the view model that
 * ViewModelPlist names for it, doTask runs one of the view model's service methods on a worker
 * thread and answers on the main thread through refreshData (return code 200) or
 * requestFailedHandle.
 */
public class BaseFragmentActivity extends FragmentActivity {

	protected BaseViewModel baseViewModel;
	protected Dialog progressDialog;
	private String viewModelId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound before the screen's own onCreate code, which may already ask for data.
		BaseViewModel viewModel = ViewModelManager.manager().newViewModel(getClass().getName());
		if (viewModel != null) {
			setViewModel(viewModel);
			setViewModelId(viewModel.getViewModelId());
			viewModel.setActivity(this);
			alreadyBindBaseViewModel();
		}
	}

	public void setViewModel(BaseViewModel viewModel) {
		baseViewModel = viewModel;
	}

	public BaseViewModel getViewModel() {
		return baseViewModel;
	}

	public void setViewModelId(String viewModelId) {
		this.viewModelId = viewModelId;
	}

	/** Called once baseViewModel is set; screens keep it with its own type here. */
	public void alreadyBindBaseViewModel() {
	}

	public void doTask(String method, Map<String, ?> params) {
		doTask(method, params, 0);
	}

	/** flag comes back in the task's token, for the screen to tell its requests apart. */
	public void doTask(String method, Map<String, ?> params, int flag) {
		final TaskToken token = new TaskToken();
		token.method = method;
		token.viewModelId = viewModelId;
		token.flag = flag;
		// A copy, since the caller may change its map while the task runs.
		final Map<String, Object> taskParams = params == null ? null : new HashMap<String, Object>(params);
		final BaseViewModel viewModel = baseViewModel;
		if (!isFinishing()) {
			startProgressDialog(false);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ServiceResponse response = viewModel.execute(token, taskParams);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgress();
						if (response.getReturnCode() == 200) {
							refreshData(token);
						} else {
							requestFailedHandle(token, response.getReturnCode(), response.getReturnDesc());
						}
					}
				});
			}
		}).start();
	}

	/** The task succeeded and the view model holds its answer. */
	public void refreshData(TaskToken token) {
	}

	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
	}

	public void startProgressDialog(boolean cancle) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCanceledOnTouchOutside(cancle);
		}
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
}
