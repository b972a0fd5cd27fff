/*
 * Shows one activity's details, picked by the int extra ACTIVITY_ID, and lets the signed-in user
 * enroll or cancel, change the collection state, report it, open the organizer's page or start a
 * chat. onCreate reads the ids, binds the views and sends the "getActionDetail" task. The base
 * class then calls refreshData with the task token, which branches on token.method and reads each
 * result from the view model cast in alreadyBindBaseViewModel. rsActivity stays null until the
 * first detail response arrives, so the click paths that need it check for null first. A
 * successful enroll or cancel reloads the whole detail instead of patching the screen.
 */
package com.belrevio.jindouyun.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.HomeCommunityFragment1;
import com.belrevio.jindouyun.model.ActionDetailViewModel;
import com.belrevio.jindouyun.networkservice.model.Collection;
import com.belrevio.jindouyun.networkservice.model.RsActivity;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.DateUtil;

import java.util.Date;
import java.util.HashMap;

public class ActionDetailActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key. onCreate reads it with getIntExtra, so a missing extra gives activity id
     * 0, which is still sent to the server.
     */
    public static final String ACTIVITY_ID = "activity_id";

    /**
     * Last loaded detail. It is null until a "getActionDetail" response carries a non-null
     * activity, and each later reload replaces it.
     */
    private RsActivity rsActivity;

    private ImageView ivReturn;
    private int activityId;
    /**
     * Stays 0 when no user is signed in, and that 0 is still sent as the userId parameter.
     */
    private int userId;
    private int type; //1.报名;2.取消报名
    /**
     * Mirrors the enrolled flag of the last loaded detail. It sets the button label, picks the
     * type sent on the next click and picks the failure toast text.
     */
    private boolean nameFlag = false;
    /**
     * Filled by refreshUI from the organizer type: elite name for 1, company name for 2, empty
     * otherwise.
     */
    private String hrName;
    private String organizeUrl;
    private String labelName;
    private TextView tvNaming, tvTitle;
    private TextView tvText, tvHrName, tvHrJob;
    private TextView tvDate, tvFollowNum, tvBelong, tvType, tvLimitNum, tvAdress, tvTime, tvActionFee, tvContactNum;
    private RelativeLayout rlNaming, rlChat, rlHr, rlOrg;
    private LinearLayout llOrg;
    private LinearLayout llCollect;
    private ImageView ivImg, ivOrgImg, ivSignIn, ivCollect;

    private ActionDetailViewModel presentModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_detail);

        activityId = getIntent().getIntExtra(ACTIVITY_ID, 0);
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }

        initTitle();
        initViews();

        // Views must be bound before this request, because its response calls refreshUI, which
        // writes to them.
        doRequestGetAction();
    }

    private void initTitle() {
        View titleLayout = findViewById(R.id.title_action_layout);

        ivReturn = (ImageView) titleLayout.findViewById(R.id.common_activity_title_left_iv);
        TextView tvTitle = (TextView) titleLayout.findViewById(R.id.common_activity_title_middle_tv);
        tvTitle.setText("活动");
        ImageView view = (ImageView) titleLayout.findViewById(R.id.common_activity_title_right_iv);
        ivReturn.setOnClickListener(this);
        TextView tvRight = (TextView) titleLayout.findViewById(R.id.common_activity_title_right_tv);
        // The right title text opens the report screen; onClick ignores it until the detail has
        // loaded.
        tvRight.setText("举报");
        tvRight.setTextColor(getResources().getColor(R.color.blue_2));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(this);
    }

    private void initViews() {
        ivCollect = (ImageView) findViewById(R.id.iv_collect_activity);
        ivImg = (ImageView) findViewById(R.id.iv_action_img);

        llCollect = (LinearLayout) findViewById(R.id.ll_collect_activity);
        llCollect.setOnClickListener(this);

        ivSignIn = (ImageView) findViewById(R.id.iv_action_notsign);
        ivOrgImg = (ImageView) findViewById(R.id.iv_org_img);
        tvTitle = (TextView) findViewById(R.id.tv_action_detail_title);
        tvText = (TextView) findViewById(R.id.tv_action_detail_text);
        tvDate = (TextView) findViewById(R.id.tv_action_date);
        tvFollowNum = (TextView) findViewById(R.id.tv_action_follow_num);
        tvBelong = (TextView) findViewById(R.id.tv_action_belong);
        tvType = (TextView) findViewById(R.id.tv_action_type);
        tvLimitNum = (TextView) findViewById(R.id.tv_action_limit_num);
        tvAdress = (TextView) findViewById(R.id.tv_action_address);
        tvTime = (TextView) findViewById(R.id.tv_action_time);
        tvHrName = (TextView) findViewById(R.id.tv_action_detail_hr_name);
        tvHrJob = (TextView) findViewById(R.id.tv_action_detail_hr_job);
        rlNaming = (RelativeLayout) findViewById(R.id.rl_action_detail_naming);
        tvNaming = (TextView) findViewById(R.id.tv_naming);
        llOrg = (LinearLayout) findViewById(R.id.ll_org);

        tvActionFee = (TextView) findViewById(R.id.tv_action_fee_text);
        tvContactNum = (TextView) findViewById(R.id.tv_action_phone_text);

        rlChat = (RelativeLayout) findViewById(R.id.rl_action_detail_chat);
        rlOrg = (RelativeLayout) findViewById(R.id.rl_action_detail_message);
        rlChat.setOnClickListener(this);
        rlOrg.setOnClickListener(this);
        rlNaming.setOnClickListener(this);
    }

    /**
     * Copies rsActivity into the views; refreshData calls it only when rsActivity is non-null.
     * Where a field is empty and there is no "暂无" fallback, the view keeps its previous text.
     */
    private void refreshUI() {
        String imgUrl, title, text, hrJob = "", belong, cost, adress, contactNum;
        int follow_num, limit_num, type;
        long create_date, start_time, end_time;

        imgUrl = rsActivity.getBigImageUrl();
        title = rsActivity.getActivityName();
        text = rsActivity.getSummary();
        // A null organizer type counts as 0, which falls to the last branch and clears the
        // organizer name and icon.
        int orgType = rsActivity.getOrganizerType() != null ? rsActivity.getOrganizerType() : 0;

        // Only a personal organizer (1) gives an icon and a job; a company (2) gives just the
        // company name.
        if (1 == orgType) {
            belong = "个人";
            hrName = rsActivity.getEliteName();
            organizeUrl = rsActivity.getUserIcon();
            hrJob = rsActivity.getProfession();
        } else if (2 == orgType) {
            belong = "公司";
            hrName = rsActivity.getCompanyName();
            organizeUrl = "";
        } else {
            belong = "";
            hrName = "";
            organizeUrl = "";
        }

        cost = rsActivity.getCostIntroduce();
        follow_num = rsActivity.getEnrollNum();
        limit_num = rsActivity.getLimitedNum();
        type = rsActivity.getActivityType();
        create_date = rsActivity.getCreatedDate();
        start_time = rsActivity.getStartDatetime();
        end_time = rsActivity.getEndDatetime();
        contactNum = rsActivity.getContactNumber();
        adress = rsActivity.getAddress();


        if (!TextUtils.isEmpty(imgUrl)) {
            // Glide loads the image asynchronously and shows active_pic if the load fails; an
            // empty URL leaves the image unchanged.
            Glide.with(this).load(imgUrl).error(R.drawable.active_pic).into(ivImg);
        }

        if (!TextUtils.isEmpty(organizeUrl)) {
            Glide.with(this).load(organizeUrl).into(ivOrgImg);
        }

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        } else {
            tvText.setText("暂无");
        }

        if (!TextUtils.isEmpty(contactNum)) {
            tvContactNum.setText(contactNum);
        } else {
            tvContactNum.setText("暂无");
        }

        if (!TextUtils.isEmpty(belong)) {
            tvBelong.setText(belong);
        }

        if (!TextUtils.isEmpty(cost)) {
            // For example, cost "50" shows as "50元/人".
            tvActionFee.setText(cost + "元/人");
        } else {
            tvActionFee.setText("暂无");
        }

        if (!TextUtils.isEmpty(hrName)) {
            tvHrName.setText(hrName);
            llOrg.setVisibility(View.GONE);
        } else {
            llOrg.setVisibility(View.GONE);
        }

        // For example, 12 enrollments show as "已报名: 12人".
        tvFollowNum.setText("已报名: " + follow_num + "人");
        tvLimitNum.setText(limit_num + "人");

        // The creation date is written first and then replaced by a "yyyy/MM/dd-yyyy/MM/dd" range
        // when both start and end times are non-zero, so the range wins.
        if (create_date != 0) {
            tvDate.setText(DateUtil.stringFromTime(new Date(create_date), "yyyy/MM/dd"));
        }

        if (start_time != 0 && end_time != 0) {
            tvDate.setText(DateUtil.stringFromTime(new Date(start_time), "yyyy/MM/dd")
                    + "-" + DateUtil.stringFromTime(new Date(end_time), "yyyy/MM/dd"));
        }

        if (!TextUtils.isEmpty(adress)) {
            tvAdress.setText(adress);
        }

        // The job view is hidden when there is no job, and this method never makes it visible
        // again on a later reload.
        if (!TextUtils.isEmpty(hrJob)) {
            tvHrJob.setText(hrJob);
        } else {
            tvHrJob.setVisibility(View.GONE);
        }

        nameFlag = rsActivity.getIsEnrolled();
        if (nameFlag) {
            tvNaming.setText("取消报名");
            ivSignIn.setImageResource(R.drawable.icon_enrolled);
        } else {
            tvNaming.setText("立即报名");
            ivSignIn.setImageResource(R.drawable.icon_enroll);
        }

        // 1 shows the collected icon and 2 the default one; any other value leaves the icon as it
        // was.
        int collection = rsActivity.getIsCollection();
        if (collection == 1) {
            ivCollect.setImageResource(R.drawable.icon_collection);
        } else if (collection == 2) {
            ivCollect.setImageResource(R.drawable.icon_collection_default);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads every result through presentModel, so this cast must be done before
        // any task response is handled.
        presentModel = (ActionDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken taskToken, int resultCode, String resultMsg) {
        super.requestFailedHandle(taskToken, resultCode, resultMsg);

    }

    /**
     * Each branch matches a task name passed to doTask; a name that differs in either place
     * silently drops the response.
     */
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getActionDetail")) {
            rsActivity = presentModel.activity;
            if (rsActivity != null) {
                refreshUI();
            }
        } else if (token.method.equals("joinActionStatus")) {
            String result = presentModel.result;
            if (!TextUtils.isEmpty(result)) {
                // "1" means success, so the detail is fetched again to update the count, label and
                // nameFlag. On "0", nameFlag still holds the state before the click, which picks
                // the toast. Other non-empty values show nothing.
                if ("1".equals(result)) {
                    doRequestGetAction();//重新获取活动详情 刷新报名数/状态
                } else if ("0".equals(result)) {
                    if (nameFlag) {
                        UIUtils.toast(ActionDetailActivity.this, "取消报名失败");
                    } else {
                        UIUtils.toast(ActionDetailActivity.this, "报名失败");
                    }
                }
                // Set for any non-empty result, whether or not the change succeeded.
                HomeCommunityFragment1.refreshUI = 1;
            }
        } else if (token.method.equals("addCollection")) {
            // A null collection counts as failure. Otherwise the activated value uses the same 1/2
            // icon mapping as refreshUI.
            Collection collect = presentModel.mCollection;
            if (collect == null) {
                UIUtils.toast(this, "操作失败");
            } else {
                int collection = collect.getActivated();
                if (collection == 1) {
                    ivCollect.setImageResource(R.drawable.icon_collection);
                } else if (collection == 2) {
                    ivCollect.setImageResource(R.drawable.icon_collection_default);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.common_activity_title_left_iv:
                finish();
                break;
            case R.id.common_activity_title_right_tv:
                // The report needs the loaded activity id, so the click does nothing until the
                // detail arrives.
                if (rsActivity == null) {
                    break;
                }
                it = new Intent(this, ReportActivity.class);
                it.putExtra("relation_id", rsActivity.getActivityId());
                it.putExtra("report_type", 3);
                Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(),
                        Route.WITHOUT_RESULTCODE, it);
                break;
            case R.id.rl_action_detail_message:
                // Navigates only for organizer type 1, passing the elite id, or type 2, passing
                // the company id; anything else does nothing.
                if (rsActivity != null && rsActivity.getOrganizerType() != null) {
                    if (rsActivity.getOrganizerType() == 1) {
                        it = new Intent(this, EliteDetailActivity.class);
                        it.putExtra("elite_id", rsActivity.getEliteId());
                        Route.route().nextControllerWithIntent(this, EliteDetailActivity.class.getName(),
                                Route.WITHOUT_RESULTCODE, it);
                    } else if (rsActivity.getOrganizerType() == 2) {
                        it = new Intent(this, CompanyDetailActivity.class);
                        it.putExtra("company_id", rsActivity.getCompanyId());
                        Route.route().nextControllerWithIntent(this, CompanyDetailActivity.class.getName(),
                                Route.WITHOUT_RESULTCODE, it);
                    }
                }
                break;
            case R.id.rl_action_detail_naming:
                // Enrolled sends 2 (cancel), otherwise 1 (enroll). Before the detail loads
                // nameFlag is false, so an early click sends an enroll.
                if (nameFlag) {
                    type = 2;
                } else {
                    type = 1;
                }
                doCommitActionStatus();
                break;
            case R.id.rl_action_detail_chat:
                // If rsActivity is still null, control goes to intentToChat, which shows its own
                // "用户不存在" toast.
                if (rsActivity != null && rsActivity.getUserId() == userId) {
                    UIUtils.toast(this, "亲，这个活动是您发布的!");
                } else {
                    intentToChat();
                }
                break;
            case R.id.ll_collect_activity:
                doRequestOperateCollection();
                break;
            default:
                break;
        }
    }

    /**
     * The request carries no wanted state; the icon is set afterwards from the activated value in
     * the response.
     */
    private void doRequestOperateCollection() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId + "");
        params.put("collectionType", "3");
        params.put("relationId", activityId + "");
        doTask("addCollection", params);
    }


    /**
     * The chat peer is the activity's hw user name. Chat is refused when that name is empty, when
     * no user is signed in, when the signed-in user has no hw name, or when both names match.
     */
    private void intentToChat() {
        if (rsActivity == null) {
            UIUtils.toast(this, "用户不存在");
            return;
        }
        String username = rsActivity.getHwUserName();
        if (TextUtils.isEmpty(username)) {
            UIUtils.toast(this, "用户不存在");
            return;
        }
        RsUser currUser = UserCenter.getInstance().getUser();
        if (currUser == null || TextUtils.isEmpty(currUser.getHwUsername())
                || currUser.getHwUsername().equals(username)) {
            UIUtils.toast(this, "用户不可以和自己聊天!");
        } else {
            Intent intent = new Intent(this, ChatActivity.class);
            // The extra named "userId" carries the hw user name, not the numeric user id.
            intent.putExtra("userId", username);
            intent.putExtra("chatType", 1);
            startActivity(intent);
        }
    }

    /**
     * 获取活动详情
     */
    private void doRequestGetAction() {
        // Both ids are sent as strings, and 0 is sent when either is unknown.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId + "");
        params.put("userId", userId + "");
        doTask("getActionDetail", params);
    }

    /**
     * 报名或取消报名
     */
    private void doCommitActionStatus() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("activityId", activityId + "");
        params.put("userId", userId + "");
        params.put("type", type + "");//报名字段
        doTask("joinActionStatus", params);
    }

}
