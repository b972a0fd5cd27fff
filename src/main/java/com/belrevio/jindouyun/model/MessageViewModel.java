/*
 * Keeps two RsUser results apart by method name: "doLogin" fills member and
 * "getUserInfoByHwUserName" fills userInfo, each cast from the payload of the inherited
 * getResponse(). Other names change neither field.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

public class MessageViewModel extends CreditViewModel {
    public RsUser member;
    public RsUser userInfo;

    @Override
    public void paddingResult(TaskToken taskToken) {
        ServiceResponse response = getResponse();
        //登录请求回调
        if (taskToken.method.equals("doLogin")) {
            member = (RsUser) response.getResponse();
        } else if (taskToken.method.equals("getUserInfoByHwUserName")) {
            userInfo = (RsUser) response.getResponse();
        }
    }
}
