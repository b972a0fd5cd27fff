/*
 * Stores the RsIntegral list from "getMyScore" in integralList and the String payload from
 * "exchangeIntegral" in result.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsIntegral;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyScoreModel extends CreditViewModel {
    public List<RsIntegral> integralList;
    public String result;

    @Override
    public void paddingResult(TaskToken taskToken) {
        ServiceResponse response = getResponse();
        if (taskToken.method.equals("getMyScore")) {
            integralList = (List<RsIntegral> ) response.getResponse();
        } else if (taskToken.method.equals("exchangeIntegral")) {
            result = (String) response.getResponse();
        }
    }
}
