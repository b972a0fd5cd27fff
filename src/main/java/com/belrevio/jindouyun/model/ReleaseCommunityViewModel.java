/*
 * Gathers posting and upload results. paddingResult sends a String payload to result for four
 * method names, a String list to urls for upLoadCommunityImg, and a String to firstFrame for
 * fileUpload.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class ReleaseCommunityViewModel extends CreditViewModel {
	public String firstFrame;

	public List<String> urls;

	public String result;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		// Four method names share result, so it holds the payload of whichever was handled last.
		if (task.method.equals("releaseTxt") || task.method.equals("releaseImgTxt") || task.method.equals("releaseVideoTxt") || task.method.equals("upLoadVideo")) {
			result = (String) response.getResponse();
		} else if (task.method.equals("upLoadCommunityImg")) {
			urls = (List<String>) response.getResponse();
		} else if (task.method.equals("fileUpload")) {
			firstFrame = (String) response.getResponse();
		}
	}

}
