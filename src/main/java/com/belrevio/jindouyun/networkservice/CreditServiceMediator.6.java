package com.belrevio.jindouyun.networkservice;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.belrevio.jindouyun.networkservice.model.RsDeal;
import com.belrevio.jindouyun.networkservice.model.RsIntegral;
import com.soldano.taco.networkaccessor.NetworkAccess;
import com.soldano.taco.networkaccessor.NetworkResponse;
import com.soldano.taco.networkservice.Field_Method_Parameter_Annotation;
import com.soldano.taco.networkservice.ServiceMediator;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;
import com.soldano.taco.parser.JsonHandler;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditServiceMediator extends ServiceMediator {

    /**
     * 首页一键借款(发送借款信息）loan/addLoan.do
     * @param userId
     * @param lender 借款人
     * @param mobile
     * @param authCode
     * @param minQuota
     * @param maxQuota
     * @param loanType 借款类型
     * @return
     */
    @Field_Method_Parameter_Annotation(args={ "userId", "lender", "mobile", "authCode", "minQuota", "maxQuota", "loanType"})
    public ServiceResponse<String> getHomeEasyCredit(String userId, String lender, String mobile, String authCode, String minQuota,
                                                  String maxQuota, String loanType)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/loan/addLoan.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("lender", lender);
        registParams.put("mobile", mobile);
        registParams.put("authCode", authCode);
        registParams.put("minQuota", minQuota);
        registParams.put("maxQuota", maxQuota);
        registParams.put("loanType", loanType);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/loan/addLoan.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    /**
     * 首页一键借款(发送借款信息）获取验证码 loan/genAuthCode.do
     * @param mobile
     * @param codeType 验证码类型
     * @return
     */
    @Field_Method_Parameter_Annotation(args={"mobile", "codeType"})
    public ServiceResponse<String> getHomeEasyCreditGetCode(String mobile, String codeType)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/loan/genAuthCode.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("mobile", mobile);
        registParams.put("codeType", codeType);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/loan/genAuthCode.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 提交估价
    // assessment/addAssessment.do
    @Field_Method_Parameter_Annotation(args = { "assessmentType", "village",
            "area", "floor", "totalFloor", "completionYear", "houseType",
            "undergroundArea", "userId", "address", "pocPhotoUrl" })
    public ServiceResponse<String> selectAssessment(String assessmentType,
                                                 String village, String area, String floor, String totalFloor,
                                                 String completionYear, String houseType, String undergroundArea,
                                                 String userId, String address, String pocPhotoUrl)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("assessmentType", assessmentType);// 估价类型
        registParams.put("village", village);// 村落
        registParams.put("area", area);// 面积
        registParams.put("floor", floor);// 楼层
        registParams.put("totalFloor", totalFloor);// 全楼
        registParams.put("completionYear", completionYear);// 建成年份
        registParams.put("houseType", houseType);// 房屋类型
        registParams.put("undergroundArea", undergroundArea);// 地下面积
        registParams.put("userId", userId);// userId
        registParams.put("address", address);// 具体地址
        registParams.put("pocPhotoUrl", pocPhotoUrl+"");// 图片除去域名后的地址
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 一键估价
    // assessment/addAssessment.do
    @Field_Method_Parameter_Annotation(args = { "assessmentType", "userId", "pocPhotoUrl" })
    public ServiceResponse<String> selectAssessmentOneKey(String assessmentType,
                                                       String userId, String pocPhotoUrl)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("assessmentType", assessmentType);// 估价类型
        registParams.put("userId", userId);// userId
        registParams.put("pocPhotoUrl", pocPhotoUrl + "");// 图片除去域名后的地址
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/assessment/addAssessment.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    // 发布活动
    // activity/addActivity.do
    @Field_Method_Parameter_Annotation(args = { "activityName", "activityType",
            "limitedNum", "startDatetime", "endDatetime", "address",
            "imageUrl", "userId", "summary", "costIntroduce" })
    public ServiceResponse<String> releaseAction(String activityName,
                                              String activityType, String limitedNum, String startDatetime,
                                              String endDatetime, String address, String imageUrl, String userId,
                                              String summary, String costIntroduce)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse
                .setOperatCode("http://www.creditservice.example:81/jindouyun-server/activity/addActivity.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("activityName", activityName);// 活动名称
        registParams.put("activityType", activityType);// 活动类别
        registParams.put("limitedNum", limitedNum);// 活动人数
        registParams.put("startDatetime", startDatetime);// 活动开始时间
        registParams.put("endDatetime", endDatetime);// 活动结束时间
        registParams.put("address", address);// 活动地址
        registParams.put("imageUrl", imageUrl);// 活动封面
        registParams.put("userId", userId);// userId
        registParams.put("summary", summary + "");// 活动简介
        registParams.put("costIntroduce", costIntroduce + "");// 费用简介
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/activity/addActivity.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    /**
     * 发布产品 接口product
     * userProduct/addUserProduct.do
     * <p>参数：</p>
     * <p>
     * userId:发布人ID
     * * title:标题(必填)
     * * minQuota:贷款最小（必填）
     * * maxQuota:贷款最大（必填）
     * * minTime:最小贷款期限（单位：年 必填）
     * * maxTime:最大贷款期限（单位：年 必填）
     * * serviceCharge:服务费比例（必填）（例：0.3%）
     * * *ifCredit:是否有信用要求（必填）（0：有，1：没有）
     * * rebate:返点比例（必填）（例：0.3%）
     * * ifCollect:是否收取其他费用（必填）（0：有，1：没有）
     * * optionCycle:放款周期(单位：天 )
     * * repaymentWay:还款方式
     * * minInterest:最低利息（必填）
     * * maxInterest:最高利息（必填）
     * * description:产品描述
     * * productSuperiority:产品优势
     * * entryRequirement:进入要求
     * * debarSituation:拒绝情形
     * * materialRequirement:材料要求（必填）
     * * sonType 子产品类别ID
     * * fatherType 父产品ID
     * * optionFlow 操作流程
     * * imageUrl 产品图片
     */
    @Field_Method_Parameter_Annotation(args = { "userId", "title", "minQuota", "maxQuota",
            "minTime", "maxTime", "serviceCharge", "ifCredit",
            "rebate", "ifCollect", "optionCycle", "repaymentWay",
            "minInterest", "maxInterest", "description", "productSuperiority",
            "entryRequirement", "debarSituation", "materialRequirement","sonType","fatherType","optionFlow","imageUrl" })
    public ServiceResponse<String> releaseProduct(String userId, String title, String
            minQuota, String maxQuota, String minTime, String maxTime, String
            serviceCharge, String ifCredit, String rebate, String ifCollect, String
                                                          optionCycle, String repaymentWay, String minInterest, String
                                                          maxInterest, String description, String productSuperiority, String
                                                          entryRequirement, String debarSituation, String materialRequirement,String sonType,String fatherType,String optionFlow,String imageUrl)
    {

        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/userProduct/addUserProduct.do");
        HashMap<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("title", title);
        registParams.put("homeRecommend", "");
        registParams.put("minQuota", minQuota);
        registParams.put("maxQuota", maxQuota);
        registParams.put("minTime", minTime);
        registParams.put("maxTime", maxTime);
        registParams.put("serviceCharge", serviceCharge);
        registParams.put("ifCredit", ifCredit+"");
        registParams.put("rebate", rebate+"");
        registParams.put("ifCollect", ifCollect+"");
        registParams.put("optionCycle", optionCycle+"");
        registParams.put("repaymentWay", repaymentWay+"");
        registParams.put("minInterest", minInterest+"");
        registParams.put("maxInterest", maxInterest+"");
        registParams.put("description", description);
        registParams.put("productSuperiority", productSuperiority);
        registParams.put("entryRequirement", entryRequirement);
        registParams.put("materialRequirement", materialRequirement+"");
        registParams.put("entryRequirement", entryRequirement+"");
        registParams.put("debarSituation", debarSituation+"");
        registParams.put("sonType",sonType+"");
        registParams.put("fatherType",fatherType+"");
        registParams.put("optionFlow",optionFlow+"");
        registParams.put("imageUrl",imageUrl+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/userProduct/addUserProduct.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);

        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }
    /**
     * 发布招聘 接口employ：
     * recruit/addRecruit.do
     *
     * 参数：
     * job:职位（必需的）
     * businessType:行业类别（必需的）(ID)
     * salary:面议/1500-3000/2500-5000(必需的)
     * companyName:公司名称（非必需的）
     * experience:不限/1年以下/1~3年/3~5年/5~10年/10年以上(必需)
     * education:学历要求(必需)
     * welfare:福利(必需)
     * requirement:招聘要求(必需)
     * address:地址（非必需的）
     */
    @Field_Method_Parameter_Annotation(args = { "userId","job", "businessType", "salary","companyName","experience", "education","welfare", "requirement","address"})
    public ServiceResponse<String> releaseEmploy(String userId,String job, String businessType, String salary,String companyName
            , String experience, String education, String welfare, String requirement, String address)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/recruit/addRecruit.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
        registParams.put("job",job);
        registParams.put("businessType",businessType);
        registParams.put("salary",salary);
        registParams.put("companyName",companyName);
        registParams.put("experience",experience);
        registParams.put("education",education);
        registParams.put("welfare",welfare);
        registParams.put("requirement",requirement);
        registParams.put("address",address+"");

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/recruit/addRecruit.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }

        return registReponse;
    }
    /**   * 我的积分情况 接口myScore：
     * integral/getIntegralList.do
     *
     * <P>
     * * 参数：
     * *
     * * userId:用户id（必需）
     * * pageNum:第几页（必需）
     * * pageSize:条目条数（必需）
     */


    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsIntegral>> getMyScore(String userId, String pageNum, String pageSize)
    {
        ServiceResponse<List<RsIntegral>> response = new ServiceResponse<List<RsIntegral>>();
        response.setOperatCode("http://www.creditservice.example:81/jindouyun-server/integral/getIntegralList.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("pageNum",pageNum+"");
        registParams.put("pageSize",pageSize+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/integral/getIntegralList.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200)
        {

            Type UserToken = new TypeToken<List<RsIntegral>>()
            {
            }.getType();
            JsonHandler.jsonToList(reponse, UserToken, response);
        }
        return response;
    }

    /**
     * 我的金豆
     * deal/getDealList.do
     *
     * @param userId
     * @param pageNum
     * @param pageSize
     * @return ServiceResponse<List<RsDeal>>
     */

    @Field_Method_Parameter_Annotation(args={"userId","pageNum","pageSize"})
    public ServiceResponse<List<RsDeal>> getMyMoney(String userId, String pageNum, String pageSize)
    {
        ServiceResponse<List<RsDeal>> response = new ServiceResponse<List<RsDeal>>();
        response.setOperatCode("http://www.creditservice.example:81/jindouyun-server/deal/getDealList.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("pageNum",pageNum+"");
        registParams.put("pageSize",pageSize+"");
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/deal/getDealList.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(response, networkResponse);
        if (response.getReturnCode() == 200)
        {

            Type UserToken = new TypeToken<List<RsDeal>>()
            {
            }.getType();
            JsonHandler.jsonToList(reponse, UserToken, response);
        }
        return response;
    }



    /**
     * 个人认证 接口myIdentify：
     * elite/authentElite.do
     * 参数：
     * * userId:用户id（必需）
     * * eliteName:姓名（必需）
     * * companyName:公司名称（必需）
     * * companyAddress:公司地址（必需）
     * * department:所属部门(必需)
     * * labelType:标签类别(非必需的)
     * * city:城市(非必需)
     */

    @Field_Method_Parameter_Annotation(args={"userId","eliteName","companyName","companyAddress","department","labelType","city"})
    public ServiceResponse<String> myIdentify(String userId, String eliteName, String companyName, String companyAddress, String department, String labelType, String city)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/elite/authentElite.do");

        Map<String, String> registParams = new HashMap<String, String>();


        registParams.put("userId",userId);
        registParams.put("eliteName",eliteName);
        registParams.put("companyName",companyName);
        registParams.put("companyAddress",companyAddress);
        registParams.put("department",department);
        registParams.put("companyName",companyName);
        registParams.put("labelType",labelType);
        registParams.put("city", city);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/elite/authentElite.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            JsonHandler.jsonToString(reponse, registReponse);

        }

        return registReponse;
    }


    /**
     * 忘记密码 user/findPassword.do
     * @param userName
     * @param authcode
     * @param newPwd
     * @param confirmPwd
     * @return
     */
    @Field_Method_Parameter_Annotation(args={ "userName", "authcode", "newPwd", "confirmPwd" })
    public ServiceResponse<String> forgetPassword(String userName,
                                               String authcode, String newPwd, String confirmPwd)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/findPassword.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userName", userName);
        registParams.put("authcode", authcode);
        registParams.put("newPwd", newPwd);
        registParams.put("confirmPwd", confirmPwd);
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/findPassword.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }

    @Field_Method_Parameter_Annotation(args={ "userId", "oldPwd", "newPwd", "confirmPwd" })
    public ServiceResponse<String> modifyPassword(String userId,
                                               String oldPwd, String newPwd, String confirmPwd)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyPassword.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("oldPwd", oldPwd);
        registParams.put("newPwd", newPwd);
        registParams.put("confirmPwd", confirmPwd);
        String strReuest = getRequestStr(registParams);

        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyPassword.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse,
                networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);
        }
        return registReponse;
    }


    /**
     * bindphone 接口bindphone：
     * 安全设置下的绑定手机 user/bindMobile.do
     * <P>
     * 请求参数：
     * * userId:用户id （必需的）
     * * mobile:手机号码（必需的）
     * authcode:验证码(必需的)
     */

    @Field_Method_Parameter_Annotation(args={"userId","mobile","authcode"})
    public ServiceResponse<String> bindPhone(String userId,String mobile,String authcode)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/bindMobile.do");



        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("mobile", mobile);
        registParams.put("authcode", authcode);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/bindMobile.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 兑换豆券
     * 兑换积分接口：
     * integral/exchangeIntegral.do
     * <P>
     * 请求参数：
     * *
     * * userId:用户id （必需的）
     * * coinScore：兑换的豆券
     */

    @Field_Method_Parameter_Annotation(args={"userId","coinScore"})
    public ServiceResponse<String> exchangeIntegral(String userId,String coinScore)
    {
        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/integral/exchangeIntegral.do");



        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("coinScore", coinScore);


        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/integral/exchangeIntegral.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {

            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }
    /**
     * 更改用户昵称modifyNickName：
     * user/modifyUser.do
     * 参数：
     * <P>
     * * userId:用户id（必需）
     * * userType:用户类别（必需）
     * * nickName:用户昵称（为空时不提交）
     * * sign:个性签名(为空时不提交)
     */

    @Field_Method_Parameter_Annotation(args={"userId","userType","nickName","sign"})
    public ServiceResponse<String> modifyNickName(String userId,String userType,String nickName, String sign)
    {


        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
        registParams.put("userType",userType);
        if(!TextUtils.isEmpty(nickName))

            registParams.put("nickName", nickName);
        if(!TextUtils.isEmpty(sign))
            registParams.put("sign",sign);

        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 修改性别
     * user/modifyUser.do
     * 参数：
     * <P>
     * * userId:用户id（必需）
     * * gender:性别 (必需)
     *
     */

    @Field_Method_Parameter_Annotation(args={"userId","gender"})
    public ServiceResponse<String> modifyUserGender(String userId,String gender)
    {


        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId",userId);
       registParams.put("gender", gender);


        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }

    /**
     * 修改个人设置里面的公司信息，类别，名字,简称 参数：
     * department,company,companyAlias
     *
     * @param userId
     * @param company
     * @param userType
     * @param type 11：类别(department) 12：名字(company) 13：简称(companyAlias)
     * @return ServiceResponse<String>
     */
    @Field_Method_Parameter_Annotation(args={"userId","company","userType","type"})
    public ServiceResponse<String> modifyCompanyInfo(String userId, String company,
                                                  String userType, final int type)
    {

        ServiceResponse<String> registReponse = new ServiceResponse<String>();
        registReponse.setOperatCode("http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do");
        Map<String, String> registParams = new HashMap<String, String>();
        registParams.put("userId", userId);
        registParams.put("userType", userType);
        if (type == 11)
        {
            registParams.put("department", company);
        } else if (type == 12)
        {
            registParams.put("company", company);
        } else if (type == 13)
        {
            registParams.put("companyAlias", company);
        }
        String strReuest = getRequestStr(registParams);
        NetworkResponse networkResponse = NetworkAccess.httpRequestAuth(
                "http://www.creditservice.example:81/jindouyun-server/user/modifyUser.do", strReuest);
        String reponse = ServiceUtils.getRequestResult(registReponse, networkResponse);
        if (registReponse.getReturnCode() == 200)
        {
            JsonHandler.jsonToString(reponse, registReponse);

        }
        return registReponse;
    }




}
