/*
 * Splits three replies by method name into separate fields: "myIdentify" gives a String in result,
 * "searchCompany" an RsCompany list in companyList, and "certifiedCompany" a String list in
 * results.
 */
package com.belrevio.jindouyun.model;

import com.belrevio.jindouyun.base.CreditViewModel;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.tasktool.TaskToken;

import java.util.List;

public class MineIdentifyViewModel extends CreditViewModel {
    public String result;
    public List<String> results;
    public List<RsCompany> companyList;

    @Override
    public void paddingResult(TaskToken taskToken) {
        ServiceResponse response = getResponse();
        if (taskToken.method.equals("myIdentify")) {
            result = (String) response.getResponse();
        } else if (taskToken.method.equals("searchCompany")) {
            companyList = (List<RsCompany>) response.getResponse();
        } else if (taskToken.method.equals("certifiedCompany")) {
            // A payload of the wrong type throws ClassCastException at once for the String cast,
            // but the list casts only check the raw List type.
            results = (List<String>) response.getResponse();
        }
    }
}
