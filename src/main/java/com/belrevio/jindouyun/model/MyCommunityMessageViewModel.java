/*
 * Keeps two replies apart: "getMyCommunityList" fills rsTopics with an RsTopic list, and
 * "deleteComment" stores its String payload in result.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsTopic;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MyCommunityMessageViewModel extends CreditViewModel {
    public List<RsTopic> rsTopics;
    public String result;

    @Override
    public void paddingResult(TaskToken taskToken) {
        ServiceResponse response = getResponse();
        if (taskToken.method.equals("getMyCommunityList")) {
            rsTopics = (List<RsTopic>) response.getResponse();
        } else if (taskToken.method.equals("deleteComment")) {
            // A delete reply leaves rsTopics untouched, so the list keeps its earlier contents
            // until getMyCommunityList completes again.
            result = (String) response.getResponse();
        }
    }
}
