/*
 * Static screen titled 扫一扫 that binds its view model and forwards request failures and results to
 * the base class without acting on them.
 */
package com.belrevio.jindouyun.controller.capture;

import android.os.Bundle;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.MipcaActivityCaptureViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;

/**
 * 扫一扫
 * The QR code capture screen: a viewfinder frame and its hint. Nothing here reads a camera.
 */
public class MipcaActivityCapture extends CommonBaseActivity {
	private MipcaActivityCaptureViewModel presentModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies the whole screen; no views are looked up or wired here.
		setContentView(R.layout.activity_mipca_capture);
		initTitleBar("扫一扫", defaultLeftClickListener);
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MipcaActivityCaptureViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		// No token is checked here, since this screen sends no request of its own.
		super.refreshData(token);
	}
}
