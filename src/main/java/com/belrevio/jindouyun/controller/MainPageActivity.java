/*
 * Hosts the app's four bottom-tab fragments, swaps which one is shown, and routes network results
 * and picker results to them. Switching tabs hides all four fragments in one transaction and shows
 * the chosen one, sending users who are not logged in to LoginActivity for the home and community
 * tabs. refreshData and requestFailedHandle dispatch on taskToken.method to the fragment in slot 2
 * or 3. Picking an avatar chains three requests: upLoadImg, then modifyUserIcon with the returned
 * URL, then getPersonInfo, whose result goes to the fragment in slot 3. Two bottom popups, built
 * lazily with this activity as their click listener, start the publishing screens.
 */
package com.belrevio.jindouyun.controller;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.fragment.MineFragment;
import com.belrevio.jindouyun.fragment.ResourceFragment;
import com.belrevio.jindouyun.model.MainPageViewModel;
import com.belrevio.jindouyun.networkservice.model.RsUser;
import com.belrevio.jindouyun.networkservice.model.User;
import com.belrevio.jindouyun.release.ChoosePicActivity;
import com.belrevio.jindouyun.release.PublishedActivity;
import com.belrevio.jindouyun.utils.DpUtils;
import com.belrevio.jindouyun.utils.UIUtils;
import com.belrevio.jindouyun.widget.ReleaseContentPopupWindow;
import com.belrevio.jindouyun.widget.ReleasePopupWindow;
import com.soldano.taco.base.CommonBaseFragmentActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;
import com.soldano.taco.widget.ArcMenu;
import com.norretro.IndexFragment;
import com.norretro.bean.MessageEvent;
import com.norretro.model.UserInfoModel;
import com.norretro.red.SendRedActivity;
import com.norretro.utils.DevLog;
import com.norretro.utils.JSONUtil;
import com.norretro.view.IUserInfoView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面
 */
public class MainPageActivity extends CommonBaseFragmentActivity implements OnClickListener {
	public static final int REFRESH_COMMENTS = 0x66;
	public static final int REFRESH_TRANSFER = 0x65;

	private static final int[] ITEM_DRAWABLES = {
			R.drawable.icon_elite,
			R.drawable.icon_employ,
			R.drawable.icon_company,
			R.drawable.icon_company
	};
	/**
	 * 首页，资源，社区，我的
	 */
	private RadioGroup mainPageRg;
	/**
	 * Tabs in the RadioGroup; homeRb and fittRb are also clicked from code by onNewIntent and
	 * performClickResource.
	 */
	private RadioButton homeRb, fittRb, ridersRb, meRb;
	private ImageView ivRelease;
	/**
	 * Both popups are created on first use and reused. They take this activity as their listener,
	 * so their buttons' clicks arrive in onClick.
	 */
	private ReleasePopupWindow popupwindow;
	private ReleaseContentPopupWindow contentPopWindow;

	/**当前页面*/
	private int currentFragment = 0;

	/** Fragment数组，用于将Fragment和RadioButton管理 */
	private Fragment[] mFragments;
	/** FragmentManager对象 */
	private FragmentManager fragmentManager;
	/** FragmentTransaction对象 */
	private FragmentTransaction fragmentTransaction;
	/** 用于点击两次退出程序 */
	private long exitTime = 0;

	/**
	 * Set in alreadyBindBaseViewModel by casting baseViewModel, and handed to fragments together
	 * with each successful TaskToken.
	 */
	private MainPageViewModel presentModel;

	/**
	 * Same shape as the refreshData(taskToken, model) and requestFailedHandle calls that this
	 * activity makes on its fragments.
	 */
	public interface RefreshDataListener{
		void refreshData(TaskToken taskToken, MainPageViewModel mainPageViewModel);
		void requestFailedHandle(TaskToken taskToken,int errorType,String  msg);
	}

	private LinearLayout rootView;
	/**
	 * Stays 0 when no user is stored at creation. It is sent as a String in the upload, icon and
	 * profile requests.
	 */
	private int userId;
	/**
	 * First image path from the picker result with request code 10607, uploaded as the user's
	 * icon.
	 */
	private String filePath = null;

	 /**
	  * Requested as one group, with request code 1000, whenever write-external-storage has not
	  * been granted yet.
	  */
	 private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.CAMERA",
            "android.permission.WRITE_SETTINGS"
            };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_page);
		// The stored user can be null before login, and then userId keeps its default of 0.
		final User user = UserCenter.getInstance().getUser();
		 CreditApplication.getInstance().addActivity(this);
		if (null != user){
			userId = user.getUserId();
		}
		// Must run before initFragments, which checks homeRb and attaches a listener to
		// mainPageRg.
		initViews();
		initFragments();

		// Only this one permission is checked, yet a denial requests the whole PERMISSIONS_STORAGE
		// set.
		int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE,1000);
        }
	}

	    @Override
	    public void onRequestPermissionsResult(int requestCode,
	                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	private void initViews() {
		rootView = (LinearLayout) findViewById(R.id.ll_main_activity);
		mainPageRg = (RadioGroup) findViewById(R.id.main_page_rg);
		homeRb = (RadioButton) findViewById(R.id.tab_home_rb);
		fittRb = (RadioButton) findViewById(R.id.tab_res_rb);
		ivRelease = (ImageView) findViewById(R.id.iv_release);
		ridersRb = (RadioButton) findViewById(R.id.tab_community_rb);
		meRb = (RadioButton) findViewById(R.id.tab_me_rb);

		ivRelease.setOnClickListener(this);
	}

	/**
	 * Lets other code switch tabs as if the user tapped one, so the RadioGroup listener does the
	 * fragment swap.
	 */
	public void performClickResource(){
		fittRb.performClick();
	}
	public void performClickCommunity(){
		ridersRb.performClick();
	}

	/**
	 * 初始化Fragment，初始进入第一个Fragment
	 */
	private void initFragments() {
		// All four slots are filled from fragments declared in the layout, and every transaction
		// below hides each of them. A missing fragment would make findFragmentById return null,
		// and hide would then fail.
		mFragments = new Fragment[4];
		fragmentManager = getSupportFragmentManager();
		mFragments[0] = fragmentManager.findFragmentById(R.id.fragment_home);
		mFragments[1] = fragmentManager.findFragmentById(R.id.fragment_res);
		mFragments[2] = fragmentManager.findFragmentById(R.id.fragment_community);
		mFragments[3] = fragmentManager.findFragmentById(R.id.fragment_mine);
		fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1])
				.hide(mFragments[2]).hide(mFragments[3]);
		// The home tab is shown first with no login check. It is checked before the listener is
		// attached, so this first check fires no onCheckedChanged.
		fragmentTransaction.show(mFragments[0]).commit();
		homeRb.setChecked(true);
			mainPageRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Every branch starts from all four hidden, so only the tab that commits ends up
				// visible. A branch that sends the user to login never commits this transaction,
				// and the current fragment stays as it was.
				fragmentTransaction = fragmentManager.beginTransaction().hide(mFragments[0]).hide(mFragments[1])
						.hide(mFragments[2]).hide(mFragments[3]);
				switch (checkedId) {
				case R.id.tab_home_rb:
					// Home requires login. Checking the previous tab's RadioButton again relies on
					// the group's children being in the same order as mFragments.
					if (!CreditApplication.getInstance().isUserLogin()) {
						Route.route().nextController(MainPageActivity.this, LoginActivity.class.getName(),
								Route.WITHOUT_RESULTCODE);
						((RadioButton) mainPageRg.getChildAt(currentFragment)).setChecked(true);
					} else {
						currentFragment = 0;
						fragmentTransaction.show(mFragments[0]).commit();
					}
					break;
				// Unlike home and community, the resource tab has no login check.
				case R.id.tab_res_rb:
					currentFragment = 1;
					fragmentTransaction.show(mFragments[1]).commit();
					break;

			case R.id.tab_community_rb:
				if (!CreditApplication.getInstance().isUserLogin()) {
					Route.route().nextController(MainPageActivity.this, LoginActivity.class.getName(),
							Route.WITHOUT_RESULTCODE);
					((RadioButton) mainPageRg.getChildAt(currentFragment)).setChecked(true);
				} else {
					fragmentTransaction.show(mFragments[2]).commit();
					currentFragment = 2;
				}
				break;
				case R.id.tab_me_rb:
					fragmentTransaction.show(mFragments[3]).commit();
					currentFragment = 3;

					// Posts a MessageEvent with what set to 7 on the default EventBus each time
					// this tab is selected, so subscribers elsewhere can react.
					MessageEvent messageEvent = new MessageEvent();
					messageEvent.setWhat(7);
					EventBus.getDefault().post(messageEvent);


					break;
				default:
					break;
				}
			}
		});
	}



	private void initArcMenu(ArcMenu menu, int[] itemDrawables) {
		final int itemCount = itemDrawables.length;
		for (int i = 0; i < itemCount; i++) {
			LinearLayout ll = new LinearLayout(this);
			ll.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			ImageView item = new ImageView(this);
			item.setImageResource(itemDrawables[i]);
			llp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			ll.addView(item,llp);
			TextView tv = new TextView(this);
			LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llp1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
			llp1.topMargin = 30;
			tv.setTextColor(getResources().getColor(R.color.black_01));
			tv.setTextSize(DpUtils.dip2px(this,14));
			String text = null;
			if (i == 0) {
				text = "产品";
			} else if (i == 1) {
				text = "招聘";
			} else if (i == 2) {
				text = "活动";
			} else if (i == 3) {
				text = "小喇叭";
			}
			tv.setText(text);
			ll.addView(tv,llp1);
			final int position = i;
			menu.addItem(ll, new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (position == 0) {
						// 产品项无跳转
					} else if (position == 1) {
						Route.route().nextController(MainPageActivity.this, ReleaseEmployActivity.class.getName(),
								Route.WITHOUT_RESULTCODE);
					} else if (position == 2) {
						Route.route().nextController(MainPageActivity.this, ReleaseActionActivity.class.getName(),
								Route.WITHOUT_RESULTCODE);
					} else if (position == 3) {
						Route.route().nextController(MainPageActivity.this, ReleaseTrumPetActivity.class.getName(),
								Route.WITHOUT_RESULTCODE);
					}
				}
			});
		}
	}


	@Override
	public void requestFailedHandle(TaskToken taskToken, int errorType, String msg) {
		super.requestFailedHandle(taskToken, errorType, msg);
		// The failure has already gone through base handling. Failures from these methods get
		// nothing more.
		if (taskToken.method.equals("getCommunityList")||
				taskToken.method.equals("getHotCommunityList") ||taskToken.method.equals("getOtherUsers")
		|| taskToken.method.equals("translateTopic") || taskToken.method.equals("getActions")) {
			return;
		}  else if(taskToken.method.equals("getResourceProduct") || taskToken.method.equals("getResourceProductbyRate")
				|| taskToken.method.equals("getResourceProductbyFollow")
				|| taskToken.method.equals("getResElite") || taskToken.method.equals("getResEliteByFollow")
				|| taskToken.method.equals("getResEliteByLiveness")
				|| taskToken.method.equals("getResCompanies") || taskToken.method.equals("getResCompaniesByDistance")
				|| taskToken.method.equals("getResCompaniesByFollow")
				|| taskToken.method.equals("screeningProduct")
				|| taskToken.method.equals("screeningElite")
				|| taskToken.method.equals("screeningCompany")
				|| taskToken.method.equals("getReleaseEmployee")
				|| taskToken.method.equals("getHomeEmployeeByDistance")
				|| taskToken.method.equals("getHomeEmployeeBySalary")
				|| taskToken.method.equals("getHomeEmployeeByAdapter")
				|| taskToken.method.equals("searchEmployee")) {
			// Failures from resource, screening and employee requests also go to the fragment in
			// slot 2. Any method not listed gets only the base handling.
			ResourceFragment fragment = (ResourceFragment ) mFragments[2];
			fragment.requestFailedHandle(taskToken, errorType, msg);
		}

	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentModel = (MainPageViewModel) baseViewModel;

	}

	@Override
	public void refreshData(TaskToken taskToken) {
		super.refreshData(taskToken);
		// For these community and social methods nothing is dispatched, except translateTopic,
		// which calls onResume on the fragment in slot 3 directly so that it reloads.
		if (taskToken.method.equals("getCommunityList") || taskToken.method.equals("getActions")
				|| taskToken.method.equals("getOtherUsers")|| taskToken.method.equals("commitAgree")
				|| taskToken.method.equals("getGroomHornList") || taskToken.method.equals("addFocus")
				|| taskToken.method.equals("cancelFocus") ||taskToken.method.equals("getHotCommunityList")
				|| taskToken.method.equals("translateTopic")) {
			if (taskToken.method.equals("translateTopic")) {
				mFragments[3].onResume();
			}

		}else if(taskToken.method.equals("getResourceProduct")  ||
				taskToken.method.equals("getResourceProductbyRate")
				|| taskToken.method.equals("getResourceProductbyFollow") || taskToken.method.equals("getResElite")
				|| taskToken.method.equals("getResEliteByFollow")
				|| taskToken.method.equals("getResEliteByLiveness")
				|| taskToken.method.equals("getResCompanies")
				|| taskToken.method.equals("getResCompaniesByDistance")
				|| taskToken.method.equals("getResCompaniesByFollow")
				|| taskToken.method.equals("screeningProduct")
				|| taskToken.method.equals("screeningElite")
				|| taskToken.method.equals("screeningCompany")
				|| taskToken.method.equals("searchProduct")
				|| taskToken.method.equals("searchElite")
				|| taskToken.method.equals("searchCompany")
				|| taskToken.method.equals("getHomeEmployee")
				|| taskToken.method.equals("getHomeEmployeeByDistance")
				|| taskToken.method.equals("getHomeEmployeeBySalary")
				|| taskToken.method.equals("getHomeEmployeeByAdapter")
				|| taskToken.method.equals("searchEmployee")){
			// Resource, screening, search and employee results go to the fragment in slot 2
			// together with the shared view model.
			ResourceFragment fragment = (ResourceFragment)mFragments[2];
			fragment.refreshData(taskToken,presentModel);
		}else if (taskToken.method.equals("getPersonInfo") || taskToken.method.equals("modifyNickName")) {
			// Profile and nickname results refresh the fragment in slot 3. This is also the last
			// step of the avatar chain that begins in onActivityResult.
			MineFragment fragment = (MineFragment)mFragments[3];
			fragment.refreshData(taskToken,presentModel);
		}else if(taskToken.method.equals("upLoadImg")){
			DevLog.e("我来获取上传图拍呢的结果试试" + JSONUtil.getInstance().getString(baseViewModel.getResponse().getResponse()));
			// The upload response is the image URL. It is shown at once in the slot 3 fragment's
			// ivUser with a gray placeholder, then saved as the user's icon.
			String img = (String) baseViewModel.getResponse().getResponse();
			Glide.with(this).load(img).placeholder(R.color.gray_3).into(
					((MineFragment) mFragments[3]).ivUser);
			doRequestModifyUserIcon(img);
			DevLog.e("上传图片成功");
		}else if(taskToken.method.equals("getPersonInfo")){

			DevLog.e("获取用户基础信息" + JSONUtil.getInstance().getString(baseViewModel.getResponse().getResponse()));

		}else if(taskToken.method.equals("modifyUserIcon")){
			DevLog.e("获取用户基础信息成功：准备加载用户基础信息");
			// Once the icon is saved, the profile is fetched again, and its getPersonInfo result
			// is routed to the fragment in slot 3 above.
			doRequestGetUser();
		}
	}

	/**
	 * Sends the uploaded image URL as userIcon. Its success comes back to refreshData as
	 * modifyUserIcon.
	 */
	private void doRequestModifyUserIcon(String url){
		HashMap<String, Object> params = new HashMap<>();
		params.put("userIcon",url);
		params.put("userId",userId+"");
		doTask("modifyUserIcon",params);
	}

	private void doRequestGetUser(){
		HashMap<String, Object> params = new HashMap<>();
		params.put("userId",userId+"");
		doTask("getPersonInfo", params);
	}



	/**
	 * The fragment in slot 0 is treated as an IndexFragment and told to show its flag. The null
	 * check skips this when no home fragment was found.
	 */
	public void setMsgRefresh(){
		if (mFragments[0] != null) {
			((IndexFragment) mFragments[0]).setFlagShow();
		}
	}

	/**
	 * 	发布意向跳转
	 */
	private void beforeIntent(int id){
		// Publishing needs a stored user whose userType is 1. Any other type is told to confirm
		// their details and is sent to MineIdentifyActivity, and without a user only a login toast
		// is shown.
		User user = UserCenter.getInstance().getUser();
		if (null != user) {
			boolean isAuth = user.getUserType() == 1;
			if (isAuth) {
				if (id == R.id.tv_release_pro) {
					Route.route().nextController(this,ReleaseProductActivity.class.getName(),Route.WITHOUT_RESULTCODE);
				} else if (id == R.id.tv_release_employ) {
					Route.route().nextController(this, ReleaseEmployActivity.class.getName(), Route.WITHOUT_RESULTCODE);
				} else if (id == R.id.tv_release_action) {
					Route.route().nextController(this, ReleaseActionActivity.class.getName(), Route.WITHOUT_RESULTCODE);
				} else if (id == R.id.tv_release_headline) {
					Route.route().nextController(this, ReleaseTrumPetActivity.class.getName(), Route.WITHOUT_RESULTCODE);
				}else if (id == R.id.tv_release_community) {
					//内容选择
					popReleaseWindow();
				}
			} else {
				UIUtils.toast(this, "发布需要先确认您的信息!");
				Route.route().nextController(this, MineIdentifyActivity.class.getName(), Route.WITHOUT_RESULTCODE);
			}
		} else {
			UIUtils.toast(this, "请登录!");
		}
	}

	@Override
	public void onClick(View v) {
		// Takes clicks from the release ImageView and from both popups, since each popup is built
		// with this activity as its listener.
		switch (v.getId()) {
		case R.id.iv_release:
			popReleaseContentWindow();
			break;
		case R.id.btn_release_txt:
			popupwindow.dismiss();
			Intent intent = new Intent();
			// setClass is used only to build the intent. Route receives the target by class name
			// and the intent carries the from_path extra: 2 here and 4 for video.
			intent.setClass(this, PublishedActivity.class);
			// 帖子种类
			intent.putExtra("from_path", 2);
			Route.route().nextControllerWithIntent(this, PublishedActivity.class.getName(),
					Route.WITHOUT_RESULTCODE, intent);
			break;
		case R.id.btn_release_pic:
			popupwindow.dismiss();
			Intent it = new Intent();
			it.setClass(this, ChoosePicActivity.class);
			// The picture option starts ChoosePicActivity directly instead of going through Route.
			startActivity(it);
			break;
		case R.id.btn_release_video:
			popupwindow.dismiss();
			Intent its = new Intent();
			its.setClass(this, PublishedActivity.class);
			its.putExtra("from_path", 4);
			Route.route().nextControllerWithIntent(this, PublishedActivity.class.getName(),
					Route.WITHOUT_RESULTCODE, its);
			break;


			//发红包
		case R.id.tv_release_community:
			contentPopWindow.dismiss();
			 RsUser user = UserCenter.getInstance().getUser();
			 // A missing user counts as type 0, so only a stored user of type 1 can send a red
			 // packet.
			 int userType = user != null ? user.getUserType() : 0;
			 if (userType == 1){
				 Intent intenta = new Intent();
				 intenta.setClass(this,SendRedActivity.class );
				 startActivity(intenta);
			 }else {
				 ToastUtils.show(this,"只有认证用户才能发红包");
			 }
			break;
		// Each option closes the content popup before beforeIntent checks login and user type.
		case R.id.tv_release_pro:
			contentPopWindow.dismiss();
			beforeIntent(R.id.tv_release_pro);
			break;
		case R.id.tv_release_employ:
			contentPopWindow.dismiss();
			beforeIntent(R.id.tv_release_employ);
			break;
		case R.id.tv_release_action:
			contentPopWindow.dismiss();
			beforeIntent(R.id.tv_release_action);
			break;
		case R.id.tv_release_headline:
			contentPopWindow.dismiss();
			beforeIntent(R.id.tv_release_headline);
			break;
		default:
			break;
		}

	}

	/**
	 * Creates the popup on first call, then shows it at the bottom of rootView, which initViews
	 * must already have set.
	 */
	public void popReleaseWindow() {
		if (popupwindow == null) {
			// 创建PopupWindow实例
			popupwindow = new ReleasePopupWindow(this, this);
		}
		// 这里是位置显示方式,在屏幕的底部
		popupwindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Same lazy create-and-show as popReleaseWindow. It is opened by the iv_release image.
	 */
	private void popReleaseContentWindow(){
		if (contentPopWindow == null){
		     contentPopWindow = new ReleaseContentPopupWindow(this,this);
		}

		contentPopWindow.showAtLocation(rootView,Gravity.BOTTOM,0,0);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		DevLog.e("返回了onactivityreult--------");
		// Cancelled or failed results are dropped here, so every case below sees only RESULT_OK.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Request codes 1 to 4 return screening filters, with 0 used for any missing int extra.
		// Each set is passed to the matching screening request on the fragment in slot 2, and a
		// null intent is ignored.
		case 1:
			if (null != data) {
				int fatherType = data.getIntExtra("orgType", 0);
				int sonType = data.getIntExtra("orgType1", 0);
				((ResourceFragment)mFragments[2]).doRequestScreeningPoduct(fatherType, sonType);
			}
			break;
		case 2:
			if (null != data) {
				String companyAddress = data.getStringExtra("address");
				int gender = data.getIntExtra("gender", 0);
				String labelName = data.getStringExtra("businessType");
				((ResourceFragment)mFragments[2]).doRequestScreeningElite(gender,companyAddress, labelName);
			}
			break;
		case 3:
			if (null != data) {
				int companyType = data.getIntExtra("companyType", 0);
				String address = data.getStringExtra("address");
				((ResourceFragment)mFragments[2]).doRequestScreeningCompany(companyType, address);
			}
			break;
		case 4:
			if (null != data) {
				int enterpriseType = data.getIntExtra("enterpriseType", 0);
				int businessType = data.getIntExtra("businessType", 0);
				((ResourceFragment)mFragments[2]).doRequestScreeingEmployee(enterpriseType,businessType);
			}
			break;
		case 10607:
			if(resultCode == RESULT_OK && requestCode == 10607) {
				// Only the first picked path is used. Its upload begins the upLoadImg →
				// modifyUserIcon → getPersonInfo chain handled in refreshData.
				List<String> mList = data.getStringArrayListExtra("data");
				if (null != mList && mList.size() > 0){
					filePath = mList.get(0);
				}

				doRequestCommitUserIcon(new File(filePath));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The File object itself goes into the params map. Its result returns to refreshData as
	 * upLoadImg.
	 */
	private void doRequestCommitUserIcon(File file) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("file",file);
		params.put("userId",userId+"");
		doTask("upLoadImg",params);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent replaces the stored one so that later getIntent calls see it. userId is
		// read again in case a different user has logged in.
		setIntent(intent);
		User user = UserCenter.getInstance().getUser();
		if (null != user)
			userId = user.getUserId();
		// Clicking home runs its login check. If home is already checked, clicking the RadioButton
		// changes nothing, so no listener event fires.
		homeRb.performClick();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// The first Back press, or one more than 2000 ms after the last, only shows a toast
			// and records the time. A second press within 2000 ms sends the user to the home
			// screen and leaves this activity unfinished. Example: presses at 0 ms and 1500 ms go
			// home, while 0 ms and 2500 ms show the toast twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				UIUtils.toast(this, "再按一次退出程序");
				exitTime = System.currentTimeMillis();
			} else {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addCategory(Intent.CATEGORY_HOME);
				startActivity(intent);

			}
			// Back is always consumed here, so the default Back handling that would finish this
			// activity never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A playing video has its start button clicked when the activity pauses, and one still
		// preparing causes every video to be released.
		if (CreditApplication.getInstance().VideoPlaying != null) {
			// 2: 播放中，1: 准备中
			if (CreditApplication.getInstance().VideoPlaying.currentState == 2) {
				CreditApplication.getInstance().VideoPlaying.startButton.performClick();
			}else if (CreditApplication.getInstance().VideoPlaying.currentState == 1) {
			    JCVideoPlayer.releaseAllVideos();
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The user is fetched again on every resume, so checks that read UserCenter, such as
		// userType in onClick and beforeIntent, see fresh data. userId itself changes only in
		// onCreate and onNewIntent.
		getUserInfo();
	}

	private void getUserInfo(){
		UserInfoModel userInfoModel = new UserInfoModel();
		userInfoModel.getUserInfo(this, new IUserInfoView() {
			@Override
			public void success(RsUser rsUser) {
				// A null result leaves the stored user as it was.
				if (rsUser != null){
					DevLog.e("获取了用户的基础xinxi");
					UserCenter.getInstance().setUser(rsUser);
				}
			}
		});
	}
}
