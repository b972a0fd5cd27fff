/*
 * Shows the details of one recruitment post, lets the user report it, contact the poster, toggle
 * it as a collection, and share a screenshot to WeChat. onCreate reads the recruit id from the
 * intent and starts the "getHomeEmployeeDetail" task. The base activity answers each task through
 * refreshData, and the task's method name selects which view model result fills the views.
 * refreshUI turns numeric codes for education, experience and business type into text. The duty
 * text starts collapsed to one line, and an inner click listener animates its height between that
 * line and the full text. Share taps from the popup come back into the same onClick.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.EmployeeDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsRecruit;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.DateUtils;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.utils.Util;
import com.belrevio.jindouyun.widget.SelectShareItemPopupWindow;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.util.Date;
import java.util.HashMap;

public class EmployDetailActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private EmployeeDetailViewModel presentModel;
    private int recruitId;
    private RsRecruit recruit;
    private RsUser currUser;
    private TextView tvManager, tvAccount, tvYear, tvEdu, tvWelfare;
    private TextView tvCompanyName, tvEmployerDuty, tvJob, tvHrName;
    private ImageView ivCollection, ivCompany, ivImg;
    private TextView tvEmployeeDuty, tvAddress;
    private ImageView ivExpand;
    /**
     * Line count of the collapsed duty text. It sets the initial height, decides whether the arrow
     * shows, and is the height the text collapses back to.
     */
    int maxIntroLine = 1;

    private TextView tvTxt;
    private TextView tvTime;
    private ImageView ivReturn;
    private Button btnContract;
    private LinearLayout llExpand;
    private TextView tvExpand;
    /**
     * Intent extra key for the recruit id. If the extra is missing, getIntExtra below yields 0,
     * and that 0 is sent in both the detail and collection requests.
     */
    public static final String RECRUIT_ID = "recruit_id";
    private LinearLayout llHr;
    private String hrName;
    private TextView tvScale;
    private RelativeLayout rootView;
    private PopupWindow popupWindow;
    /**
     * Codes passed to shareImg that choose the WeChat scene: chat for a friend, timeline for the
     * zone.
     */
    private static final int ITEM_FRIEND = 11;
    private static final int ITEM_ZONE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employ_detail);

        recruitId = getIntent().getIntExtra(RECRUIT_ID, 0);
        rootView = (RelativeLayout) findViewById(R.id.rootView);
        // The user is read once here. The contact button later checks this copy, not a fresh one.
        currUser = UserCenter.getInstance().getUser();
        initTitle();
        initViews();
        // The views must be bound before the request goes out, because refreshData writes straight
        // into them when the answer arrives.
        doRequestGetEmployee();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_employ_detail_layout);
        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvMiddle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        // Title text, "recruitment details".
        tvMiddle.setText("招聘详情");
        tvMiddle.setTextColor(getResources().getColor(R.color.black_01));
        ivReturn.setOnClickListener(this);
        // The report button is looked up in the whole layout rather than inside titleLayout.
        TextView tvRight = (TextView) findViewById(R.id.tv_src_employee_report);
        tvRight.setOnClickListener(this);
        ImageView ivShare = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivShare.setImageResource(R.drawable.icon_share);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setOnClickListener(this);
    }

    private void initViews() {
        tvManager = (TextView) findViewById(R.id.tv_credit_manager);                //岗位
        tvAccount = (TextView) findViewById(R.id.tv_credit_account);                //薪资
        tvYear = (TextView) findViewById(R.id.tv_credit_year);                          //工作年限
        tvEdu = (TextView) findViewById(R.id.tv_credit_education);                 //工作学历
        tvWelfare = (TextView) findViewById(R.id.tv_credit_welfare);              //福利待遇
        tvCompanyName = (TextView) findViewById(R.id.tv_employ_company_name);        //公司名称
        tvEmployerDuty = (TextView) findViewById(R.id.tv_employ_detail_duty);
        tvJob = (TextView) findViewById(R.id.tv_employ_detail_job);
        tvHrName = (TextView) findViewById(R.id.tv_employ_detail_hr_name);

        llExpand = (LinearLayout) findViewById(R.id.ll_emloy_expand);
        tvEmployeeDuty = (TextView) findViewById(R.id.tv_duty);
        // Fixes the height to one line before any text is set, so longer text is clipped until the
        // expand animation grows it.
        tvEmployeeDuty.setHeight(tvEmployeeDuty.getLineHeight() * maxIntroLine);
        tvAddress = (TextView) findViewById(R.id.tv_credit_company_address);
        tvScale = (TextView) findViewById(R.id.tv_employ_company_scale);
        tvExpand = (TextView) findViewById(R.id.tv_recruit_expand);
        ivExpand = (ImageView) findViewById(R.id.iv_recruit_expand);

        btnContract = (Button) findViewById(R.id.btn_employee_contract);
        tvTxt = (TextView) findViewById(R.id.tv_employee_txt);                                       //标签
        tvTime = (TextView) findViewById(R.id.tv_employee_time);
        ivCollection = (ImageView) findViewById(R.id.iv_employee_collection);
        ivCompany = (ImageView) findViewById(R.id.iv_credit_company);
        llHr = (LinearLayout) findViewById(R.id.ll_employ_detail_hr);
        ivImg = (ImageView) findViewById(R.id.iv_hr_img);

        ivCollection.setOnClickListener(this);
        btnContract.setOnClickListener(this);
        llHr.setOnClickListener(this);
    }

    private void initIntro(String txt) {
        // Line count is only known after layout, so the check is queued. It runs after the setText
        // below and shows the arrow only when the text needs more than maxIntroLine lines.
        tvEmployeeDuty.post(new Runnable() {
            @Override
            public void run() {
                ivExpand.setVisibility(tvEmployeeDuty.getLineCount() > maxIntroLine ? View.VISIBLE : View.GONE);
            }
        });
        llExpand.setOnClickListener(new OnTextExpandListener());
        // Empty text hides the whole expand row. The queued check above still runs and hides the
        // arrow, since the line count is not above one.
        if (!TextUtils.isEmpty(txt)) {
            tvEmployeeDuty.setText(txt);
        } else {
            llExpand.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a non-null recruit, which refreshData checks before calling. Fields that come back
     * empty leave their views with whatever text the layout had.
     */
    private void refreshUI() {
        String job = recruit.getJob();
        int education;
        education = recruit.getEducation();
        int experience = recruit.getExperience();
        String envirenment = recruit.getWelfare();                          //福利
        String eduStr = "";
        // Education codes 1 to 6 mean no limit, junior college, bachelor, graduate, master and
        // doctorate. Any other code shows an empty string.
        if (education == 1) {
            eduStr = "不限";
        } else if (education == 2) {
            eduStr = "大专";
        } else if (education == 3) {
            eduStr = "本科";
        } else if (education == 4) {
            eduStr = "研究生";
        } else if (education == 5) {
            eduStr = "硕士";
        } else if (education == 6) {
            eduStr = "博士";
        }
        String experienceStr = "";
        // Experience codes 1 to 5 mean no limit, over one year, two to three, three to five and
        // five to ten years. Other codes show an empty string.
        if (experience == 1) {
            experienceStr = "不限";
        } else if (experience == 2) {
            experienceStr = "一年以上";
        } else if (experience == 3) {
            experienceStr = "两至三年";
        } else if (experience == 4) {
            experienceStr = "三至五年";
        } else if (experience == 5) {
            experienceStr = "五至十年";
        }
        tvEdu.setText(eduStr);
        tvYear.setText(experienceStr);
        if (!TextUtils.isEmpty(job)) {
            tvManager.setText(job);
        }
        if (!TextUtils.isEmpty(envirenment)) {
            tvWelfare.setText(envirenment);
        }
        String companyName = recruit.getCompanyName();
        String companyIntro = recruit.getAddress();
        String duty = recruit.getRequirement();
        String address = recruit.getAddress();
        int followNum = 0;
        String url = recruit.getUserIcon();
        if (!TextUtils.isEmpty(companyName)) {
            tvCompanyName.setText(companyName);
        }
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(address);
        }
        if (!TextUtils.isEmpty(duty)) {
            initIntro(duty);
        }
        // Type 1 shows the elite name and type 2 shows the company name. Any other type leaves
        // hrName unchanged, which is null on the first load, so the name view is not touched. The
        // icon URL is the user icon in every branch.
        int userType = recruit.getUserType();
        if (userType == 1) {
            hrName = recruit.getEliteName();
            url = recruit.getUserIcon();
        } else if (userType == 2) {
            hrName = recruit.getCompanyName();
            url = recruit.getUserIcon();
        }
        if (!TextUtils.isEmpty(hrName)) {
            tvHrName.setText(hrName);
        }
        // The same user icon is loaded into both the HR avatar and the company image. A failed
        // load shows the gray color.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).error(R.color.gray_3).into(ivImg);
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).error(R.color.gray_3).into(ivCompany);
        }


        // An empty salary is shown as "negotiable".
        if (!TextUtils.isEmpty(recruit.getSalary())) {
            tvAccount.setText(recruit.getSalary());
        } else {
            tvAccount.setText("面议");
        }
        int businessType = recruit.getBusinessType();
        String labelName = getLableById(businessType);
        // Job address and business label are joined with "|" when both exist. For example, an
        // address "Shanghai" with business type 2 gives "Shanghai|" plus the car label. If only
        // one exists it is shown alone, and if neither exists the view is left as is.
        if (!TextUtils.isEmpty(recruit.getJobAddress()) && !TextUtils.isEmpty(labelName)) {
            tvTxt.setText(recruit.getJobAddress() + "|" + labelName);
        } else if (!TextUtils.isEmpty(recruit.getJobAddress())) {
            tvTxt.setText(recruit.getJobAddress());
        } else if (!TextUtils.isEmpty(labelName)) {
            tvTxt.setText(labelName);
        }
        long time = recruit.getCreatedDate();
        // Creation time is in milliseconds and is shown as year/month/day. A value of 0 or less
        // leaves the time view blank.
        if (time > 0) {
            tvTime.setText(DateUtils.stringFromTime(new Date(time), "yyyy/MM/dd"));
        }

        if (!TextUtils.isEmpty(recruit.getCompanyName())) {
            tvJob.setText(recruit.getCompanyName());
        }

        // followNum is fixed at 0 above, so this line reads "finance industry | 0 people".
        tvScale.setText("金融行业 | " + followNum + "人");
        // userId is the logged-in user's id, used without a declaration in this class. getUserId
        // returns a boxed Integer, so intValue unboxes it for the comparison.
        if (userId == recruit.getUserId().intValue()) {                   //判断是否为自己发的  如果是不显示底部的联系按钮
            btnContract.setVisibility(View.GONE);
        } else {
            btnContract.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Maps business types 1 to 7 to string resources. Any other value returns "", which refreshUI
     * treats as having no label.
     */
    private String getLableById(int businessType) {

        String label = "";
        switch (businessType) {
            case 1:
                label = getString(R.string.bus_type_house);
                break;
            case 2:
                label = getString(R.string.bus_type_car);
                break;
            case 3:
                label = getString(R.string.bus_type_self);
                break;
            case 4:
                label = getString(R.string.bus_type_firm);
                break;
            case 5:
                label = getString(R.string.bus_type_delegate);
                break;
            case 6:
                label = getString(R.string.bus_type_bank);
                break;
            case 7:
                label = getString(R.string.bus_type_other);
                break;
        }

        return label;
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads recruit and mCollection from this model, so this cast has to happen
        // before any task result is handled.
        presentModel = (EmployeeDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Each task is named by its method string, and that string decides which model field holds
        // the fresh result.
        if (token.method.equals("getHomeEmployeeDetail")) {
            recruit = presentModel.recruit;
            if (recruit != null) {
                refreshUI();
                // 1 shows the filled collection icon and 2 the empty one. Any other value keeps
                // the current icon.
                int collection = recruit.getIsCollection();
                if (collection == 1) {
                    ivCollection.setImageResource(R.drawable.icon_collection);
                } else if (collection == 2) {
                    ivCollection.setImageResource(R.drawable.icon_collection_default);
                }
            }
        } else if (token.method.equals("addCollection")) {
            Collection collect = presentModel.mCollection;
            // A null collection result is reported as "operation failed".
            if (collect == null) {
                UIUtils.toast(this, "操作失败");
            } else {
                int collection = collect.getActivated();
                if (collection == 1) {
                    ivCollection.setImageResource(R.drawable.icon_collection);
                } else if (collection == 2) {
                    ivCollection.setImageResource(R.drawable.icon_collection_default);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.tv_src_employee_report:
                // Report taps are ignored until the detail has loaded. The report screen gets the
                // recruit id and report type 4.
                if (recruit == null) {
                    break;
                }
                Intent intent1 = new Intent(this, ReportActivity.class);
                intent1.putExtra("relation_id", recruit.getRecruitId());
                intent1.putExtra("report_type", 4);
                Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent1);
                break;
            case R.id.btn_employee_contract:
                // Contact needs a user of type 1. Otherwise a toast asks the user to get verified
                // first. The chat opens with the poster's hwUserName as the user id. An empty name
                // shows a toast instead.
                if (currUser == null || currUser.getUserType() != 1) {
                    UIUtils.toast(this, "您还未进行认证，请先认证!");
                } else {
                    if (!TextUtils.isEmpty(recruit.getHwUserName())) {
                        Intent intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("userId", recruit.getHwUserName());
                        intent.putExtra("chatType", 1);
                        startActivity(intent);
                    } else {
                        UIUtils.toast(this, "对方没有未开通访问权限!");
                    }
                }
                break;
            case R.id.iv_employee_collection:
                doRequestOperateCollection();
                break;
            case R.id.common_activity_title_right_iv:
                // The popup gets this activity as its click listener, so its two share rows come
                // back to the rl_share cases below. Those cases use the popupWindow field set
                // here.
                popupWindow = new SelectShareItemPopupWindow(this, this, false);
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_share_weixin_friend:
                popupWindow.dismiss();
                shareImg(ITEM_FRIEND);
                break;
            case R.id.rl_share_weixin_zone:
                popupWindow.dismiss();
                shareImg(ITEM_ZONE);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every list item click opens the news detail screen, whatever the position.
        Route.route().nextController(this, NewsDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE);
    }

    private void doRequestGetEmployee() {
        HashMap<String, Object> params = new HashMap<>();
        // Ids are sent as strings. Both requests send the inherited userId.
        params.put("recruitId", "" + recruitId);
        params.put("userId", "" + userId);
        doTask("getHomeEmployeeDetail", params);
    }

    private void doRequestOperateCollection() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // The same request is sent on every tap. The icon then follows the activated value
        // returned in the collection result, not a state kept locally.
        params.put("collectionType", "4");
        params.put("relationId", "" + recruitId);
        doTask("addCollection", params);
    }

    /**
     * isExpand starts false to match the collapsed one-line height, and flips on each click.
     */
    private class OnTextExpandListener implements View.OnClickListener {
        private boolean isExpand;

        @Override
        public void onClick(View v) {
            isExpand = !isExpand;
            // The running height animation is stopped first, and startValue is read afterwards.
            // That way a click in the middle of an animation continues from the height it had
            // reached.
            tvEmployeeDuty.clearAnimation();
            final int startValue = tvEmployeeDuty.getHeight();
            final int duration = 350;
            int endValue = 0;
            int delta;
            if (isExpand) {
                // The change is full height minus current height. For example, with a line height
                // of 40, 5 lines and a start of 40, delta is 160, and halfway through
                // (interpolatedTime 0.5) the height is 120.
                endValue = (tvEmployeeDuty.getLineHeight() * tvEmployeeDuty.getLineCount()) - startValue;
                int rotateDegree = 180;
                RotateAnimation rotateAnimation = new RotateAnimation(0, rotateDegree,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(duration);
                // fillAfter keeps the arrow at 180 degrees after expanding. The collapse animation
                // starts from 180, so it turns back without a jump.
                rotateAnimation.setFillAfter(true);
                ivExpand.startAnimation(rotateAnimation);
                tvExpand.setText("收缩");
            } else {
                endValue = (tvEmployeeDuty.getLineHeight() * maxIntroLine) - startValue;
                int rotateDegree = 0;
                RotateAnimation rotateAnimation = new RotateAnimation(180, rotateDegree,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(duration);
                rotateAnimation.setFillAfter(true);
                ivExpand.startAnimation(rotateAnimation);
                tvExpand.setText("展开");
            }
            delta = endValue;
            // The anonymous Animation changes no matrix. Each frame only sets a new height, from
            // startValue at time 0 to startValue plus delta at time 1.
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    tvEmployeeDuty.setHeight((int) (startValue + delta * interpolatedTime));
                }
            };
            animation.setDuration(duration);
            tvEmployeeDuty.startAnimation(animation);
        }
    }

    /**
     * 分享图片
     */
    private void shareImg(int item) {
        // The share image is a screenshot of this activity's screen.
        Bitmap bmp = BitmapUtil.getActivityScreen(this);                        // 获得BImage
        WXImageObject imgObj = new WXImageObject(bmp);                         // 创建IMediaObject对像，WXImageObject是IMediaObject的一个实现
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled to THUMB_SIZE square before bmp is recycled, because a recycled
        // bitmap can no longer be drawn or scaled.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);       // 设置缩略图
        bmp.recycle();
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();                // 构造一个Req
        req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
        req.message = msg;
        // Friend sends to a WeChat chat and zone to the timeline. Any other item leaves the
        // request's default scene.
        if (item == ITEM_FRIEND) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (item == ITEM_ZONE) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The request goes through the WeChat API object held by the application.
        CreditApplication.getInstance().getWxApi().sendReq(req);                 // 调用api接口发送数据到微信
    }

    /**
     * Thumbnail width and height in pixels, used in shareImg.
     */
    private static final int THUMB_SIZE = 100;

    private String buildTransaction(final String type) {
        // Prefixes the current milliseconds with the type, so "img" gives "img" followed by the
        // time, and a null type gives only the time. Two calls in the same millisecond produce the
        // same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
