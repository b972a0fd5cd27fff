/*
 * Shows a tools tab with four entries: the first opens a PrizeView lottery dialog, and the other
 * three open fixed web pages in ToolWebActivity. Once the activity exists it reads the user id,
 * wires the title and entries, then fires two GET requests whose replies arrive on Handlers: the
 * prize configuration goes to the dialog's list and the remaining draw count goes to its counter.
 * When a spin ends, the dialog reports a prize index, which drawHandler turns into a result dialog
 * and a submission request. prizeType and dialogResult must keep the same 0 to 7 index mapping.
 */
package com.belrevio.jindouyun.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.GetPrizeListActivity;
import com.belrevio.jindouyun.controller.MainPageActivity;
import com.belrevio.jindouyun.controller.ToolWebActivity;
import com.belrevio.jindouyun.networkservice.model.Prize;
import com.belrevio.jindouyun.networkservice.model.PrizeInfo;
import com.belrevio.jindouyun.networkservice.model.PrizeNumb;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.HttpRequestAPI;
import com.belrevio.jindouyun.view.PrizeView;
import com.norretro.utils.DevLog;

import java.util.List;

public class ToolsFragment extends Fragment implements View.OnClickListener {

    /**
     * Set by casting getActivity() in onActivityCreated; hosting this fragment in any other
     * activity fails with a ClassCastException.
     */
    private MainPageActivity activity;
    private LinearLayout llTools1, llTools2, llTools3, llTools4;
    private ImageView leftTitleImgIv;
    private TextView titlecenterTv;
    private PrizeView confirmDialog;
    private List<Prize> list;
    /**
     * Stays 0 when no user is logged in, and that 0 is then sent in every lottery request.
     */
    private int userId;

    private double mCurrentLat; //获取纬度信息
    private double mCurrentLon; //获取经度信息
    /**
     * Created and started by getLocation, and stopped once a non-null location arrives.
     */
    private LocationClient locationClient;

    /**
     * Replaced by each initDialog call, so only the latest dialog is kept.
     */
    private AlertDialog alertDialog;

    String url1 = "https://ipcrs.pbccrc.org.cn/";
    String url2 = "http://www.kuaicha.info/lawMobile/index.html?code=011Zg9KC0laokc2SQnGC0wY";
    String url3 = "https://m.qichacha.com/";

    // 奖品配置回调
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Treats every message as a successful reply: the body is parsed as PrizeInfo JSON,
            // and its result list is stored in list and passed to the dialog through setList.
            String result = (String) msg.obj;
            DevLog.e("个人中心抽奖回调" + result);
            Gson gs = new Gson();
            PrizeInfo prizeInfo = gs.fromJson(result, PrizeInfo.class);
            list = prizeInfo.getResult();
            confirmDialog.setList(list);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initViews, which uses it for every view lookup and as the dialog's
        // context.
        activity = (MainPageActivity) getActivity();
        if (UserCenter.getInstance().getUser() != null) {
            userId = UserCenter.getInstance().getUser().getUserId();
        }
        this.initViews();
    }

    /**
     * Requests a Baidu location fix in bd09ll coordinates with address details; the listener
     * stores the city and coordinates in UserCenter and on the user object.
     */
    private void getLocation() {
        locationClient = new LocationClient(activity);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置返回定位结果是百度经纬度，默认值gcj02
        option.setCoorType("bd09ll");
        // 设置定位优先级
        option.setPriority(2);
        option.setProdName("com.belrevio.jindouyun");
        // 设置返回定位结果包含地址信息
        option.setIsNeedAddress(true);
        // 将配置应用于定位客户端
        locationClient.setLocOption(option);
        // 注册定位回调函数
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // With no fix, the city and city id fall back to fixed defaults and the client
                // keeps running.
                if (bdLocation == null) {
                    UserCenter.getInstance().setCity("上海");
                    UserCenter.getInstance().setCityId(310100);
                } else {
                    UserCenter.getInstance().setCity(bdLocation.getCity());
                    RsUser user = UserCenter.getInstance().getUser();
                    if (user != null) {
                        user.setLatitude(bdLocation.getLatitude());
                        user.setLongitude(bdLocation.getLongitude());
                    }
                    mCurrentLat = bdLocation.getLatitude();
                    mCurrentLon = bdLocation.getLongitude();
                    UserCenter.getInstance().setUser(user);
                    // Stopping here means only the first non-null fix is applied.
                    locationClient.stop();
                }
            }
        });
        locationClient.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        initTitle();
        llTools1 = (LinearLayout) activity.findViewById(R.id.ll_tools1);
        llTools2 = (LinearLayout) activity.findViewById(R.id.ll_tools2);
        llTools3 = (LinearLayout) activity.findViewById(R.id.ll_tools3);
        llTools4 = (LinearLayout) activity.findViewById(R.id.ll_tools4);
        llTools1.setOnClickListener(this);
        llTools2.setOnClickListener(this);
        llTools3.setOnClickListener(this);
        llTools4.setOnClickListener(this);
        // The dialog must exist before the three calls below, because the listener and both reply
        // handlers call into it.
        confirmDialog = new PrizeView(activity);
        returnPrize();
        getPrize();
        getPrizeSize();
    }

    private void initTitle() {
        //组件
        View titleView = activity.findViewById(R.id.title_modify_layout);
        leftTitleImgIv = (ImageView) titleView.findViewById(R.id.common_activity_title_left_iv);
        leftTitleImgIv.setVisibility(View.GONE);
        TextView leftTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_left_tv);
        leftTitleTv.setVisibility(View.GONE);
        TextView rightTitleTv = (TextView) titleView.findViewById(R.id.common_activity_title_right_tv);
        rightTitleTv.setVisibility(View.GONE);

        //监听
        leftTitleImgIv.setOnClickListener(this);

        titlecenterTv = (TextView) titleView.findViewById(R.id.common_activity_title_center_tv);
        titlecenterTv.setText("工具");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so layout parameters on the layout's root are not resolved
        // against a container.
        return inflater.inflate(R.layout.activity_tools, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View view) {
        // Entries 2 to 4 differ only in the page and title handed to ToolWebActivity.
        switch (view.getId()) {
            case R.id.ll_tools1:
                confirmDialog.show();
                break;
            case R.id.ll_tools2:
                ToolWebActivity.startActivity(activity, url1, "征信查询");
                break;
            case R.id.ll_tools3:
                ToolWebActivity.startActivity(activity, url2, "老赖查询");
                break;
            case R.id.ll_tools4:
                ToolWebActivity.startActivity(activity, url3, "企业查询");
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the prize configuration; mHandler receives the reply.
     */
    private void getPrize() {
        String baseUrl = "userLottery/prizeConfig.do";
        String param = "userId=" + userId;
        String urlApi = baseUrl + "?" + param;
        HttpRequestAPI.requestApiGet(urlApi, mHandler);
    }

    /**
     * Reports the drawn prize; for example, index 3 goes out as enumPrizeType=PRIZE_20, and
     * drawSentHandler receives the reply.
     */
    private void sendPrize(int i) {
        String baseUrl = "userLottery/subLottery.do";
        String param = "userId=" + userId + "&enumPrizeType=" + prizeType(i);
        String urlApi = baseUrl + "?" + param;
        HttpRequestAPI.requestApiGet(urlApi, drawSentHandler);
    }

    /**
     * Maps a wheel index to the server's prize enum name; index 6 and anything outside 0 to 7
     * count as PRIZE_NOTHING.
     */
    private String prizeType(int i) {
        String result;
        switch (i) {
            case 0:
                result = "PRIZE_10000";
                break;
            case 1:
                result = "PRIZE_10";
                break;
            case 2:
                result = "PRIZE_POS";
                break;
            case 3:
                result = "PRIZE_20";
                break;
            case 4:
                result = "PRIZE_1000";
                break;
            case 5:
                result = "PRIZE_100";
                break;
            case 6:
                result = "PRIZE_NOTHING";
                break;
            case 7:
                result = "PRIZE_50";
                break;
            default:
                result = "PRIZE_NOTHING";
                break;
        }
        return result;
    }

    /**
     * Asks how many draws the user has left; the reply goes to drawHandler.
     */
    private void getPrizeSize() {
        String url = "userLottery/mynumbers.do";
        String params = "userid=" + userId;

        String urlApi = url + "?" + params;

        HttpRequestAPI.requestApiGet(urlApi, drawHandler);

    }

    /**
     * Serves two message kinds: HttpRequestAPI.WHAT_SUCCESS carries the draw-count reply, while
     * what 2 is posted locally by onOver with the prize index as obj.
     */
    Handler drawHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == HttpRequestAPI.WHAT_SUCCESS) {
                String result = (String) msg.obj;
                Gson gs = new Gson();
                PrizeNumb drawCount = gs.fromJson(result, PrizeNumb.class);
                // Hands the count to the dialog, then sends message 100 to the dialog's own
                // handler; reply codes other than these two are ignored.
                confirmDialog.setNum(drawCount.getResult());
                confirmDialog.getHandler().sendEmptyMessage(100);

            } else if (msg.what == 2) {
                // Example: onOver(5) arrives here as obj 5, shows the 100-coin message and submits
                // PRIZE_100.
                int i = (int) msg.obj;
                initDialog(dialogResult(i), "抽奖结果");
                if (alertDialog != null && alertDialog.isShowing() == false) {
                    alertDialog.show();
                }
                // The result is shown before the server confirms it; the submission reply only
                // triggers another message 100.
                sendPrize(i);
                confirmDialog.getHandler().sendEmptyMessage(100);
            }
        }
    };

    /**
     * Installs the dialog's callbacks for viewing the record, the end of a spin and having no
     * chances left.
     */
    private void returnPrize() {
        confirmDialog.setClicklistener(new PrizeView.ClickListenerInterface() {

            @Override
            public void seeRecord() {
                // Dismisses first so the dialog is not left over the record list.
                confirmDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(activity, GetPrizeListActivity.class);
                startActivity(intent);
            }

            @Override
            public void onOver(int i) {
                // Routes the prize index through drawHandler's message queue instead of handling
                // it inline.
                Message msg = new Message();
                msg.obj = i;
                msg.what = 2;
                drawHandler.sendMessage(msg);
            }

            @Override
            public void noChange() {
                // Shown when the dialog reports no remaining draws.
                String result = "很抱歉，你今天没有抽奖机会了。\n每日首次分享公司详情、产品详情、下载地址均可获得一次抽奖机会！";
                initDialog(result, "提示");
                if (alertDialog != null && alertDialog.isShowing() == false) {
                    alertDialog.show();
                }
            }
        });
    }

    // 提交抽奖结果回调

    Handler drawSentHandler = new Handler() {

        // Ignores the reply content and only sends message 100 to the dialog's handler, whatever
        // the request outcome.
        public void handleMessage(Message msg) {
            confirmDialog.getHandler().sendEmptyMessage(100);
        }
    };

    /**
     * Text for each index, in the same order as prizeType; index 6 and any unknown index read as
     * no prize.
     */
    private String dialogResult(int i) {
        String result;
        switch (i) {
            case 0:
                result = "恭喜你，抽中10000金币！";
                break;
            case 1:
                result = "恭喜你，抽中10金币！";
                break;
            case 2:
                result = "恭喜你，抽中POS机！";
                break;
            case 3:
                result = "恭喜你，抽中20金币！";
                break;
            case 4:
                result = "恭喜你，抽中1000金币！";
                break;
            case 5:
                result = "恭喜你，抽中100金币！";
                break;
            case 6:
                result = "很遗憾，你没有中奖！";
                break;
            case 7:
                result = "恭喜你，抽中50金币！";
                break;
            default:
                result = "很遗憾，你没有中奖！";
                break;
        }
        return result;
    }


    /**
     * Only builds the dialog, and callers show it; the button's empty listener leaves dismissal to
     * AlertDialog's default behaviour.
     */
    public void initDialog(String mes, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(mes);
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alertDialog = builder.create();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only delegates to the superclass; no loading here depends on visibility.
        super.setUserVisibleHint(isVisibleToUser);
    }
}
