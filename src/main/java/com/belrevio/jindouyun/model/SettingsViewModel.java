/*
 * Holds a Setting and an RsUser. paddingResult skips getMessage tasks, then stores a getSetting
 * payload in setting and a privacySetting payload in user.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class SettingsViewModel extends CreditViewModel {

	public Setting setting;

	public RsUser user;

	@Override
	public void paddingResult(TaskToken task) {
		ServiceResponse response = getResponse();
		if( task.method.equals("getMessage")){
		
		}
		// The outer check excludes getMessage, so only the two named methods reach an assignment.
		// Any other name changes nothing.
		if (!task.method.equals("getMessage")) {
			if (task.method.equals("getSetting")) {
				setting = (Setting) response.getResponse();
			} else if (task.method.equals("privacySetting")) {
				user = (RsUser) response.getResponse();
			}
		}
	}

}
