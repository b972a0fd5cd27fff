package com.belrevio.jindouyun.networkservice;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.ExpandProduct;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsCompany;
import com.belrevio.jindouyun.networkservice.model.RsElite;
import com.belrevio.jindouyun.networkservice.model.RsProduct;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.Transfer;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;
import com.soldano.taco.parser.JsonHandler;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditServiceMediator extends ServiceMediator {

    @Field_Method_Parameter_Annotation(args = { "latitude","longitude"  })
    public ServiceResponse<List<RsCompany>> getCompaniesByGps(String latitude, String longitude) {
        ServiceResponse<List<RsCompany>> response = new ServiceResponse<List<RsCompany>>();
        response.setOperatCode("http://www.server.example:81/jindouyun-server/company/getCompaniesByGps.do");
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("latitude", latitude);
        requestParams.put("longitude", longitude);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/company/getCompaniesByGps.do",request);
        String result = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200) {
            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            JsonHandler.jsonToList(result, type, response);
        }
        return response;
    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "job", "city" })
    public ServiceResponse<List<RsRecruit>> searchEmployee(String StartNum, String OffsetNum, String job, String city) {
        ServiceResponse<List<RsRecruit>> list = new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("job", job);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);
        requestParams.put("city", city);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/getRecruitList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsRecruit>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);
        }
        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "companyType", "userId","address","city"})
    public ServiceResponse<List<RsCompany>> screeningCompany(String StartNum, String OffsetNum, String companyType, String userId,String Address,String city) {
        ServiceResponse<List<RsCompany>> list = new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/company/getCompanyList.do");
        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        requestParams.put("companyType", companyType);
        if(!TextUtils.isEmpty(Address)&&!"null".equals(Address)){
            requestParams.put("address", Address);
        }
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);
        requestParams.put("city", city);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/company/getCompanyList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            JsonHandler.jsonToList(result, type, list);

        }
        return list;
    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsCompany>> getMyFocusCompany(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<List<RsCompany>> list = new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        requestParams.put("focusType", "2");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsCompany>>() {}.getType();
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsProduct>> getMyFocusPro(String StartNum, String OffsetNum, String userId){
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        requestParams.put("focusType", "3");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            Type type = new TypeToken<List<RsProduct>>() {}.getType();
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsProduct>> getElitePro(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/product/getProductByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/product/getProductByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsProduct>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "city", "companyName", "department", "pageNum", "pageSize" })
    public ServiceResponse<List<RsProduct>> getListByCondition(String city, String companyName, String department,
                                                               String pageNum, String pageSize) {
        ServiceResponse<List<RsProduct>> list = new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/product/getListByCondition.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("city", city);
        requestParams.put("companyName", companyName);
        requestParams.put("department", department);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/product/getListByCondition.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsProduct>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "city", "companyName", "department", "pageNum", "pageSize" })
    public ServiceResponse<List<RsRecruit>> listRecruitByCondition(String city, String companyName, String department,
                                                                   String pageNum, String pageSize) {
        ServiceResponse<List<RsRecruit>> list = new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/recruit/listRecruitByCondition.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("city", city);
        requestParams.put("companyName", companyName);
        requestParams.put("department", department);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/recruit/listRecruitByCondition.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsRecruit>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<ExpandProduct> getMyReleasePro(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<ExpandProduct> list = new ServiceResponse<ExpandProduct>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/userProduct/getUserProductList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/userProduct/getUserProductList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表

            JsonHandler.jsonToObject(result, ExpandProduct.class, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = {"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsProduct>> getCollectPro(String user_id,String pageNum,String pageSize){
        ServiceResponse<List<RsProduct>> list=new ServiceResponse<List<RsProduct>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");

        Map<String,String> requestParams=new HashMap<String,String>();
        requestParams.put("userId",user_id);
        requestParams.put("collectionType","1");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize","10");

        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){

            Type type=new TypeToken<List<RsProduct>>(){
            }.getType();
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsCompany>> getCollectCompany(String user_id,String pageNum,String pageSize){
        ServiceResponse<List<RsCompany>> list=new ServiceResponse<List<RsCompany>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        requestParams.put("collectionType","2");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize","10");
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsCompany>>(){
            }.getType();
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsActivity>> getCollectAction(String user_id,String pageNum,String pageSize){
        ServiceResponse<List<RsActivity>> list=new ServiceResponse<List<RsActivity>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        requestParams.put("collectionType","3");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize","10");
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsActivity>>(){
            }.getType();
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsRecruit>> getCollectEmployee(String user_id,String pageNum,String pageSize){
        ServiceResponse<List<RsRecruit>> list=new ServiceResponse<List<RsRecruit>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do");
        Map<String,String> requestParams=new HashMap<String,String>();

        requestParams.put("userId",user_id);
        requestParams.put("collectionType","4");
        requestParams.put("pageNum",pageNum);
        requestParams.put("pageSize","10");
        String request=getRequestStr(requestParams);
        NetworkResponse networkResponse=NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/collection/getCollectionByUserId.do",request);
        String result=ServiceUtils.getRequestResult(list,networkResponse);
        if(list.getReturnCode()==200){
            Type type=new TypeToken<List<RsRecruit>>(){
            }.getType();
            JsonHandler.jsonToList(result,type,list);
        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsElite>> getMyFocusElite(String StartNum, String OffsetNum, String userId) {

        ServiceResponse<List<RsElite>> list = new ServiceResponse<List<RsElite>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();

        requestParams.put("userId", userId);
        requestParams.put("focusType", "1");
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getFocusByUserId.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            Type type = new TypeToken<List<RsElite>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);

        }
        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "pageNum", "pageSize", "userId" })
    public ServiceResponse<List<RsElite>> getMyFansElite(String StartNum, String OffsetNum, String userId) {
        ServiceResponse<List<RsElite>> list = new ServiceResponse<List<RsElite>>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/focus/getaMyFansList.do");

        // 网络访问参数设定
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        requestParams.put("pageNum", StartNum);
        requestParams.put("pageSize", OffsetNum);

        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/focus/getaMyFansList.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {

            // 解析参数列表
            Type type = new TypeToken<List<RsElite>>() {
            }.getType();
            JsonHandler.jsonToList(result, type, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "file" })
    public ServiceResponse<String> upLoadVideo(File file) {


        ServiceResponse<String> list = new ServiceResponse<String>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/file/fileUpload.do");

        // 网络访问参数设定
        HashMap<String, String> requestParams = new HashMap<String, String>();

        NetworkResponse networkResponse = NetworkAccess.httpRequestByForm("http://www.server.example:81/jindouyun-server/file/fileUpload.do", requestParams, file, false);

        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            // 解析参数列表
            JsonHandler.jsonToString(result, list);

        }

        return list;

    }

    @Field_Method_Parameter_Annotation(args = { "userId", "payeeAccount", "coinScore", "transferType" })
    public ServiceResponse<Transfer> addTransfer(String userId, String payeeAccount, String coinScore, String transferType) {
        ServiceResponse<Transfer> list = new ServiceResponse<Transfer>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/transfer/addTransfer.do");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("userId", userId);
        requestParams.put("payeeAccount", payeeAccount);
        requestParams.put("coinScore", coinScore);
        requestParams.put("transferType", transferType);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/transfer/addTransfer.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            JsonHandler.jsonToObject(result, Transfer.class, list);
        }
        return list;
    }

    @Field_Method_Parameter_Annotation(args = { "transferId" })
    public ServiceResponse<String> modifyTransfer(String transferId) {
        ServiceResponse<String> list = new ServiceResponse<String>();
        list.setOperatCode("http://www.server.example:81/jindouyun-server/transfer/modifyTransfer.do");
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("transferId", transferId);
        String request = getRequestStr(requestParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth("http://www.server.example:81/jindouyun-server/transfer/modifyTransfer.do", request);
        String result = ServiceUtils.getRequestResult(list, networkResponse);
        if (list.getReturnCode() == 200) {
            JsonHandler.jsonToString(result, list);
        }
        return list;
    }

}
