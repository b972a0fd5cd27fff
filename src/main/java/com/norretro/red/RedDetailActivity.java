/*
 * Shows the detail of one red packet, whose id arrives in the "id" intent extra. onCreate binds
 * the views, creates the adapter and starts a RedDetailModel request. The success callback sets
 * red and redReceiveUsers and fills the header: the sender's name, the current user's amount or a
 * greeting, the sender's avatar and a claimed count. It then fills the receiver list. Tapping the
 * avatar opens a popup that can start a chat with the sender or dial the sender. Tapping a
 * receiver row opens a chat with that receiver, but only when the current user sent the packet.
 */
package com.norretro.red;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.RedDetailAdapter;
import com.norretro.bean.Red;
import com.norretro.bean.RedPicketDetailBean;
import com.norretro.bean.RedReceiveUser;
import com.norretro.model.RedDetailModel;
import com.norretro.utils.ActivityUtil;
import com.norretro.utils.ImageLoaderUtils;
import com.norretro.view.IGetRedDetailView;
import com.belrevio.jindouyun.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情
 */
public class RedDetailActivity extends Activity {

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null until that call runs.
     */
    @BindView(R.id.detail_iv_icon) ImageView iv_icon;
    @BindView(R.id.detail_tv_nickname) TextView tv_nickname;
    @BindView(R.id.detail_tv_price) TextView tv_price;
    @BindView(R.id.detail_tv_intor) TextView tv_intro;
    @BindView(R.id.detail_tv_countandtime) TextView tv_qiangguagntime;
    @BindView(R.id.listView) NoScrollListView listView;

    @BindView(R.id.sendred_iv_back) ImageView iv_back;

    /**
     * Packet id taken from the intent; it is null if the extra is absent and is passed to the
     * request unchanged.
     */
    private String id = null;

    /**
     * Replaced by the server's list on success. Row clicks read it by position, and the adapter is
     * given this same list, so list positions match row positions.
     */
    private List<RedReceiveUser> redReceiveUsers = new ArrayList<>();

    private RedDetailAdapter adapter = null;
    /**
     * Stays null until a successful response brings a packet; every click handler checks it first
     * and does nothing while it is null.
     */
    private Red red;

    /**
     * Built anew on each avatar tap; the field lets the popup's own listeners dismiss it.
     */
    private PopupWindow avatorPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reddetail_layout);
        // Registers this activity with ActivityUtil; the back button and onBackPressed later call
        // finishSmaillActivitys on the same instance.
        ActivityUtil.getInstance().addSmaillActivitys(this);
        // Binding must happen before any bound view is used below, or the setOnClickListener calls
        // would hit null fields.
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        // The adapter is created before the request starts, so the success callback can always
        // hand it data.
        adapter = new RedDetailAdapter(this);
        getRedDetail(id);
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarPop();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ActivityUtil.getInstance().finishSmaillActivitys();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap that comes before the detail has loaded is ignored.
                if(red != null){
                    // Only the packet's sender may chat from the list; position i selects the
                    // receiver from the same list the adapter shows.
                    if(red.getUserid() == UserCenter.getInstance().getUser().getUserId()){
                        RedReceiveUser receiveUser = redReceiveUsers.get(i);
                        chart(receiveUser.getHwUserName());
                    }else {
                        ToastUtils.show(RedDetailActivity.this , "只有发红包的人才可以聊天");
                    }
                }
            }
        });
    }

    /**
     * Loads the detail for redid. All view updates happen inside success; when data is null,
     * nothing on screen changes.
     */
    private void getRedDetail(String redid){
        new RedDetailModel().getRedDetail(this, redid, new IGetRedDetailView() {
            @Override
            public void success(RedPicketDetailBean data) {
                if (data != null) {
                    redReceiveUsers = data.getRevceiveUser();
                    red = data.getRedPacket();
                    if (red != null) {
                        tv_nickname.setText(red.getNickName() + "的红包");
                        // Scans the receivers for the current user. Each non-matching entry sets
                        // the greeting, and a match shows that receiver's amount and stops the
                        // scan. For receivers [A, me], A first sets the greeting, then my entry
                        // replaces it with my amount. With an empty list, tv_price keeps its
                        // layout text.
                        if(redReceiveUsers != null && redReceiveUsers.size() > 0){
                            for(int i = 0; i< redReceiveUsers.size(); i++){
                                RedReceiveUser redReceiveUser = data.getRevceiveUser().get(i);
                                if(redReceiveUser.getUserid() == UserCenter.getInstance().getUser().getUserId()){
                                    tv_price.setText("" + redReceiveUser.getAmount());
                                    break;
                                }else{
                                    tv_price.setText("恭喜发财大吉大利");
                                }
                            }
                        }
                        // The header avatar is always the sender's icon, whoever is viewing the
                        // packet.
                        ImageLoader.getInstance().displayImage(red.getUserIcon(), iv_icon, ImageLoaderUtils.getInstance().initOptions());
                    }
                    if (redReceiveUsers != null) {
                        if (red != null) {
                            // Example: a packet of count 5 with 3 receivers shows "共5个红包,已被领取3个".
                            tv_qiangguagntime.setText("共" + red.getCount() + "个红包,已被领取" + redReceiveUsers.size() + "个");
                        }
                        // Setting the adapter again on each success makes the list redraw with the
                        // new receivers.
                        adapter.setList(redReceiveUsers);
                        listView.setAdapter(adapter);
                     }
                }
            }
        });
    }

    /**
     * Starts a chat with the packet's sender only when the current user has a non-empty hw username
     * that differs from the sender's. Otherwise it shows a toast.
     */
    private  void chart(){
        // Before the detail loads there is no sender to chat with, so the method returns without
        // any message.
        if (red == null) {
            return;
        }
        RsUser user = UserCenter.getInstance().getUser();
        if(user != null && !TextUtils.isEmpty(user.getHwUsername())
                && !user.getHwUsername().equals(red.getHwUserName())){
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", red.getHwUserName() + "");
            // Both chart overloads open ChatActivity the same way; they differ only in whose name
            // goes into "userId".
            intent.putExtra("chatType", 1);
            startActivity(intent);
        }else{
            UIUtils.toast(this, "用户不可以和自己聊天!");
        }
    }

    /**
     * 点击item进行聊天
     * @param husername
     */
    private void chart(String husername){
        // Unlike the overload with no argument, this one does not compare the name with the
        // current user before opening the chat.
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("userId", husername);
        intent.putExtra("chatType", 1);
        startActivity(intent);
    }

    /**
     * 拨打电话
     */
    public void diallPhone(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:"+ phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Shows a bottom-style popup over the avatar with three actions: chat with the sender, dial
     * the sender, or cancel.
     */
    private void showAvatarPop() {
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.window_camera_pop_showavator, null);
        // The view with id layout_camera, held in layout_album, starts a chat; the view with id
        // layout_choose, held in layout_camera, dials.
        RelativeLayout layout_album = (RelativeLayout) view.findViewById(R.id.layout_camera);
        RelativeLayout layout_camera = (RelativeLayout) view.findViewById(R.id.layout_choose);
        RelativeLayout layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);

        avatorPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatorPop.setTouchable(true);
        // With focus and outside touch enabled, a tap outside the popup or the back key closes it.
        avatorPop.setFocusable(true);
        avatorPop.setOutsideTouchable(true);
        avatorPop.setAnimationStyle(R.style.anmial_popwin);
        avatorPop.showAtLocation(iv_icon, Gravity.CENTER, 0, 0);

        layout_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it closes even when chart() returns early or
                // only shows a toast.
                avatorPop.dismiss();
                chart();
            }
        });

        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
                // Guards against a tap that comes before the detail request has filled red.
                if (red == null) {
                    return;
                }
                // IsShow为"0"时可以拨打电话，否则对方开启了免打扰模式
                if ("0".equals(red.getIsShow())) {
                    diallPhone(red.getMobile());
                } else {
                    ToastUtils.show(RedDetailActivity.this, "对方已开启免打扰模式");
                }

            }
        });

        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatorPop.dismiss();
            }
        });

        // Consumes touches outside the popup and closes it; inside touches return false so its
        // buttons still get them.
        avatorPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    avatorPop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity; finishSmaillActivitys then runs for the
        // activities registered in onCreate.
        super.onBackPressed();
        ActivityUtil.getInstance().finishSmaillActivitys();
    }
}
