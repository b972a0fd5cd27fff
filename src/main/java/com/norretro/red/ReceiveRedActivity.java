/*
 * Shows a received red packet with its text, images and sender avatar, and lets the user claim it
 * after a countdown. The packet arrives as JSON in the "red" intent extra. onCreate parses it,
 * fills the views and starts a CountDownTimer whose end enables the claim button. Claiming goes
 * through GetRedModel, and the returned code decides whether to reveal the followed layout, ask
 * the user to follow first, or open RedDetailActivity. Following calls AttenModel and then claims.
 * A popup offers chat with or dialling of the sender.
 */
package com.norretro.red;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.ChatActivity;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.controller.ReportActivity;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.utils.UIUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.ToastUtils;
import com.norretro.adapter.GuangGaoAdapter;
import com.norretro.bean.Red;
import com.norretro.model.AttenModel;
import com.norretro.model.GetRedModel;
import com.norretro.utils.ActivityUtil;
import com.norretro.utils.BitmapUtils;
import com.norretro.utils.DevLog;
import com.norretro.utils.Dimension;
import com.norretro.utils.ImageLoaderUtils;
import com.norretro.utils.JSONUtil;
import com.norretro.utils.Screen;
import com.norretro.view.IAttenView;
import com.norretro.view.IGetRedView;
import com.belrevio.jindouyun.widget.NoScrollListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 收到的红包
 *
 */
public class ReceiveRedActivity extends Activity{
	@BindView(R.id.sendred_iv_back) ImageView iv_back;
	@BindView(R.id.sendred_tv_guize) TextView tv_guize;
	@BindView(R.id.receive_tv_guagngao)TextView tv_guanggao;
	@BindView(R.id.receive_tv_attenandgetred) TextView tv_attenandgetred;
	@BindView(R.id.receive_tv_getred) TextView tv_getred;
	@BindView(R.id.receive_tv_lianxi) TextView tv_lianxi;
	@BindView(R.id.receive_tv_jubao) TextView tv_jubao;
	@BindView(R.id.receivered_icon)CircleImageView iv_icon;
	@BindView(R.id.receivered_icon1)CircleImageView iv_icon1;
	@BindView(R.id.listView) NoScrollListView listView;
	@BindView(R.id.linear_unatten) LinearLayout linear_unatten;
	@BindView(R.id.linear_atten) LinearLayout linear_atten;
	/**
	 * Packet parsed from the intent. It is null when JSONUtil yields no object, and in that case
	 * onCreate stops after disabling the claim button.
	 */
	private Red red;
	private String content;
	private String redid = null;
	/**
	 * Image URLs split from the packet's comma-separated imgs field, kept in their original order.
	 */
	private List<String> images = new ArrayList<>();
	private GuangGaoAdapter adapter = null;
	private PopupWindow avatorPop;
	/**
	 * Container that the images are appended to. It is looked up with findViewById rather than
	 * bound by ButterKnife.
	 */
	LinearLayout linear_imgs;
	/**
	 * Target pixel width for every image: the screen width less 80dp of margin. It is set in
	 * onCreate before any image starts loading.
	 */
	private int imageWidth = 0;
	/**
	 * Kept so that onDestroy can cancel it. It stays null when no packet was parsed.
	 */
	private CountDownTimer countDownTimer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.receivered_layout);
		ActivityUtil.getInstance().addSmaillActivitys(this);
		// Binding has to come before any use of the annotated views below.
		ButterKnife.bind(this);
		linear_imgs = (LinearLayout)findViewById(R.id.receive_linear_imgs);
		int screenWidth = Screen.getWidthPixels(this);
		int marginWidth = Dimension.dp2px(this, 80);
		// Example: a 1080 px screen at density 3 loses 240 px of margin, leaving 840 px for each
		// image.
		imageWidth = screenWidth-marginWidth;
		DevLog.e("imageWdith:"+imageWidth);
		red = (Red) JSONUtil.getInstance().getObject(getIntent().getStringExtra("red"), Red.class);
		adapter = new GuangGaoAdapter(this);
		if(red  !=null){
			content = red.getContent();
			if(red.getImgs() !=null && !"".equals(red.getImgs())){
				// split keeps the order and drops trailing empty strings. An empty entry between
				// two commas still becomes an empty URL in the list.
				String[] imgs = red.getImgs().split(",");
				DevLog.e(Arrays.toString(imgs));
				for (String img : imgs) {
					images.add(img);
				}
			}
			if(content != null){
				tv_guanggao.setText(content);
			}
			if(images !=null && images.size()>0){
				addGroupImage(images);
			}
			if(red.getUserIcon() !=null){
				ImageLoader.getInstance().displayImage(red.getUserIcon(),
						iv_icon,ImageLoaderUtils.getInstance().initOptions());
				ImageLoader.getInstance().displayImage(red.getUserIcon(),
						iv_icon1,ImageLoaderUtils.getInstance().initOptions());
			}
		}
		// The claim button starts disabled and only the timer's onFinish enables it, so without a
		// packet it stays disabled.
		tv_getred.setEnabled(false);
		if(red == null){
			return;
		}
		// getTimeout is treated as seconds, so 5 gives 5000 ms ticking every second. Each tick
		// shows the remaining whole seconds, rounded down by integer division.
		countDownTimer = new CountDownTimer(red.getTimeout()*1000, 1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				tv_getred.setText("("+millisUntilFinished/1000+")");
			}
			
			@Override
			public void onFinish() {
				tv_getred.setText("获取红包");
				tv_getred.setEnabled(true);
			}
		};
		countDownTimer.start();
	}
	/**
	 * Cancelling stops pending ticks from updating views of a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
	/**
	 * Adds one ImageView per URL to linear_imgs right away, so the views follow the list order
	 * even though the bitmaps load asynchronously and may finish in any order. Each view is sized
	 * only when its own bitmap arrives.
	 */
	private void addGroupImage(List<String> imgs) {
		for (int i = 0; i < imgs.size(); i++) {
			final String path = imgs.get(i);
			final ImageView imageView = new ImageView(ReceiveRedActivity.this);
			if(linear_imgs !=null){
				linear_imgs.addView(imageView);
			}
			ImageLoader.getInstance().loadImage(path, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String s, View view, Bitmap bitmap) {
					// 按图片宽高比缩放到固定宽度
					float width = bitmap.getWidth();
					float height = bitmap.getHeight();
					// The height keeps the aspect ratio at imageWidth. For example, a 400x300
					// bitmap gives a scale of 1.33 and, at 840 px wide, a height of 630 px.
					float scale = width / height;
					int imgHeight = (int) (imageWidth / scale);
					DevLog.e("iamgeview属性:"+imageWidth+"|"+imgHeight);
					Bitmap bitmap1= BitmapUtils.zoomImg(bitmap,imageWidth,imgHeight);
					// The layout params fix the view to the same size as the scaled copy, so the
					// bitmap is shown unstretched.
					imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imgHeight));
					imageView.setImageBitmap(bitmap1);
					if(linear_imgs ==null){
						DevLog.e("linear_imgs为空");
					}
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
		}
	}
	private Bitmap getBitmap(String path) {
		return null;
	}
	/**
	 * One handler serves all six bound views and dispatches on the view id.
	 */
	@OnClick({R.id.sendred_iv_back,R.id.sendred_tv_guize,R.id.receive_tv_attenandgetred,
			R.id.receive_tv_getred,R.id.receive_tv_lianxi,R.id.receive_tv_jubao})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.sendred_iv_back:
			finish();
			break;
		case R.id.sendred_tv_guize:
			// 跳转到规则页面
			Intent intent2 = new Intent();
			intent2.setClass(this, RedGuiZeActivity.class);
			startActivity(intent2);
			break;
		case R.id.receive_tv_attenandgetred:
			getAtten();
			break;
		case R.id.receive_tv_getred:
			// Type "1" makes a successful claim open the detail page.
			getRed(red.getId()+"","1");
			break;
		case R.id.receive_tv_lianxi:
			// The contact popup opens only when a packet was parsed.
			if(red !=null){
				showAvatarPop();
			}
			break;
		case R.id.receive_tv_jubao:
			Intent intent = new Intent(ReceiveRedActivity.this,ReportActivity.class);
			// The sender id is passed as text. The report type goes to ReportActivity as an int
			// extra.
			intent.putExtra("relation_id", red.getUserid()+"");
			intent.putExtra("report_type", 2);
			Route.route().nextControllerWithIntent(ReceiveRedActivity.this, ReportActivity.class.getName(),
					Route.WITHOUT_RESULTCODE , intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 领取红包
	 *
	 */
	private void getRed(String redid,final String type){
		GetRedModel getRedModel = new GetRedModel();
		getRedModel.getRed(this, UserCenter.getInstance().getUser().getUserId()+"", redid, new IGetRedView() {
			@Override
			public void success(String code, String msg) {
				if(code.equals("0")){
					// 领取红包成功
					linear_atten.setVisibility(View.VISIBLE);
					linear_unatten.setVisibility(View.GONE);
					if(type.equals("1")){
						// 跳转到详情页面
						Intent intent = new Intent();
						intent.putExtra("id", red.getId()+"");
						intent.setClass(ReceiveRedActivity.this, RedDetailActivity.class);
						startActivity(intent);
					}
				}else if(code.equals("15144")){
					// 去关注
					linear_atten.setVisibility(View.GONE);
					linear_unatten.setVisibility(View.VISIBLE);
				}else if(code.equals("40002")){
					// 已经领取这个红包
					ToastUtils.show(ReceiveRedActivity.this, "您已领取了红包");
					// This outcome and the next both close this screen after opening the detail
					// page, while a fresh claim keeps it in the back stack.
					Intent intent = new Intent();
					intent.putExtra("id", red.getId()+"");
					intent.setClass(ReceiveRedActivity.this, RedDetailActivity.class);
					startActivity(intent);
					finish();
				}else if(code.equals("40004")){
					// 红包已领完
					ToastUtils.show(ReceiveRedActivity.this, "红包已经领完了");
					Intent intent = new Intent();
					intent.putExtra("id", red.getId()+"");
					intent.setClass(ReceiveRedActivity.this, RedDetailActivity.class);
					startActivity(intent);
					finish();
				}else if(!TextUtils.isEmpty(msg)){
					ToastUtils.show(ReceiveRedActivity.this, msg);
				}
			}
		});
	}
	/**
	 * 关注后领取红包
	 *
	 */
	private void getAtten(){
		// The follow call's code and message are ignored. A claim with type "1" is attempted
		// whatever the result, and the claim's own code then decides the UI.
		AttenModel attenModel = new AttenModel();
		attenModel.atten(this, UserCenter.getInstance().getUser().getUserId()+"", red.getUserid()+"", new IAttenView() {
			@Override
			public void success(String code, String msg) {
				getRed(red.getId()+"","1");
			}
		});
	}

	public void diallPhone(String phoneNum) {
		// ACTION_DIAL only opens the dialer with the number filled in. It places no call, so no
		// call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + phoneNum);
		intent.setData(data);
		startActivity(intent);
	}
	private void chart() {
		RsUser currUser = UserCenter.getInstance().getUser();
		// Chat is refused when no user is logged in, when the user has no chat username, or when
		// that username equals the sender's. Otherwise ChatActivity opens with the sender's name
		// and chat type 1.
		if (currUser == null || TextUtils.isEmpty(currUser.getHwUsername()) || currUser.getHwUsername().equals(red.getHwUserName())) {
			UIUtils.toast(this, "用户不可以和自己聊天!");
			return;
		}
		if (currUser != null) {
			Intent intent = new Intent(this, ChatActivity.class);
			intent.putExtra("userId", red.getHwUserName() + "");
			intent.putExtra("chatType", 1);
			startActivity(intent);
		}
	}
	/**
	 * Builds a new full-width popup on each call and centres it over the avatar. The row with id
	 * layout_camera opens chat, layout_choose dials the sender, and layout_cancel only closes the
	 * popup. Every choice dismisses the popup first.
	 */
	private void showAvatarPop() {
		final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(R.layout.window_camera_pop_showavator, null);
		RelativeLayout layout_album = (RelativeLayout) view.findViewById(R.id.layout_camera);
		RelativeLayout layout_camera = (RelativeLayout) view.findViewById(R.id.layout_choose);
		RelativeLayout layout_cancel = (RelativeLayout) view.findViewById(R.id.layout_cancel);

		this.avatorPop = new PopupWindow(view, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		this.avatorPop.setTouchable(true);
		// Focusable together with outside-touchable lets a tap outside the popup or the back key
		// close it.
		this.avatorPop.setFocusable(true);
		this.avatorPop.setOutsideTouchable(true);

		avatorPop.setAnimationStyle(R.style.anmial_popwin);
		// 显示窗口
		avatorPop.showAtLocation(this.iv_icon, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

		layout_album.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				avatorPop.dismiss();
				chart();
			}
		});

		layout_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				avatorPop.dismiss();
				// Dialling is allowed only when the sender's isShow value is "0". Any other value
				// shows a toast instead.
				if("0".equals(red.getIsShow())){
					diallPhone(red.getMobile());
				}else{
					ToastUtils.show(ReceiveRedActivity.this, "对方已开启免打扰模式");
				}
			}
		});

		layout_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				avatorPop.dismiss();
			}
		});
		// 点击窗口外部时关闭
		avatorPop.setTouchInterceptor(new OnTouchListener() {

			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				// After dismissing, returning true consumes the outside touch. Every other touch
				// returns false and reaches the popup normally.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					avatorPop.dismiss();
					return true;
				}
				return false;
			}
		});
	}
}
