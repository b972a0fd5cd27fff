/*
 * Splash screen that shows a remotely configured start image, checks login state, and after a
 * short countdown or a tap on skip forwards to the main page or the login page. onCreate binds a
 * WelcomeViewModel, requests the "getSetting" task whose result arrives in refreshData, schedules
 * the login check through intentToMain and starts the countdown timer. The login check sets
 * isInitComplete and isLogin, which intentTo reads to pick the next screen. clickFlag and isFinish
 * keep the timer from routing after the user has already skipped or pressed back.
 */
package com.belrevio.jindouyun.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.base.CreditApplication;
import com.belrevio.jindouyun.base.DemoHelper;
import com.belrevio.jindouyun.base.HMSPushHelper;
import com.belrevio.jindouyun.base.UserCenter;
import com.belrevio.jindouyun.model.WelcomeViewModel;
import com.belrevio.jindouyun.networkservice.model.Setting;
import com.belrevio.jindouyun.networkservice.model.User;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.mvvm.ViewModelManager;
import com.soldano.taco.tasktool.TaskToken;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends CommonBaseActivity {

	/**
	 * Set when back is pressed, so that the countdown in mHandler does not open another screen
	 * while this one is finishing.
	 */
	boolean isFinish = false;
	private static final String TAG = "WelcomeActivity";
	private WelcomeViewModel presentViewModel;

	private ImageView ivSplash;
	
	
	
	private Button skip;
	private User user;

	private boolean progressShow;
	private boolean isLogin=false;
	private boolean isInitComplete=false;
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// The view model is created and attached by hand here; alreadyBindBaseViewModel then reads
		// presentViewModel again from baseViewModel.
		presentViewModel = (WelcomeViewModel) ViewModelManager
				.manager().newViewModel(WelcomeActivity.class.getName());
		setViewModel(presentViewModel);
		setViewModelId(presentViewModel.getViewModelId());
		getViewModel().setActivity(this);
		alreadyBindBaseViewModel();
		user = UserCenter.getInstance().getUser();
		// initviews must run before the image request so that ivSplash and the skip listener exist
		// before any result or click arrives.
		initviews();
		// 获取图片
		getImageFromNet();
		intentToMain();
		setTimeListener();
	}

	private void getImageFromNet() {
		HashMap<String, String> parmas = new HashMap<String, String>();
		// Sends the "getSetting" task with no parameters; refreshData matches the token's method
		// against this same name.
		doTask("getSetting", parmas);

	}
	

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		presentViewModel = (WelcomeViewModel) this.baseViewModel;
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		Setting setting = null;
		// Only the getSetting result is handled, and a null setting leaves ivSplash unchanged.
		if (token.method.equals("getSetting")) {
			setting = presentViewModel.setting;
			if (setting!=null) {
				String startPage= setting.getStartPage();
				//glide
				Glide.with(this).load(startPage).into(ivSplash);
			}
		}

	}
	private void intentTo(){
		Log.e("safddddd", "isInitComplete=="+isInitComplete+",isLogin=="+isLogin);
		// Any case other than a finished check with a successful login leads to LoginActivity.
		// Each branch finishes this activity, so back does not return to the splash.
		if (isInitComplete) {
			if (isLogin) {
				System.out.print("可以进入下级页面");
				Route.route().nextController(this, MainPageActivity.class.getName(),
						Route.WITHOUT_RESULTCODE);
				finish();
			}else{
				Route.route().nextController(this, LoginActivity.class.getName(),
						Route.WITHOUT_RESULTCODE);
				finish();
				
			}
		}else {
			Route.route().nextController(this, LoginActivity.class.getName(),
					Route.WITHOUT_RESULTCODE);
			finish();
		}
	}
	/**
	 * 初始化视图控件
	 */
	private void initviews() {
		ivSplash = (ImageView) this.findViewById(R.id.iv_splash);

		skip = (Button) this.findViewById(R.id.skip);

		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// clickFlag makes the skip button act only once, and it also tells the countdown
				// handler not to route a second time.
				if (clickFlag) {
					return;
				}
				clickFlag = true;
				intentTo();
			}
		});
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A first back press (ACTION_DOWN with no repeat) is consumed by returning true and closes
		// the splash, and isFinish stops the pending countdown from routing. All other key events
		// go to the default dispatch.
		boolean handled = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getRepeatCount() == 0) {
			isFinish = true;
			finish();
		} else {
			handled = super.dispatchKeyEvent(event);
		}
		return handled;
	}
    public void intentToMain() {

        // The check runs 100 ms later on the thread that created this Handler. With no logged-in
        // app user, isLogin stays false. If the app user is logged in but the chat client is not,
        // huanxinLogin starts an asynchronous login. Otherwise the conversations and the cached
        // nickname and avatar are refreshed and isLogin becomes true.
        new Handler().postDelayed(new Runnable() {
            public void run() {
            	   if (!CreditApplication.getInstance().isUserLogin()) {
					
		                  isLogin=false;
		            
            	}else if (!DemoHelper.getInstance().isLoggedIn()) {
            		huanxinLogin();
            		
				}else{
			        EMClient.getInstance().chatManager().loadAllConversations();
			        String nick=user.getNickName();
			        	DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(nick);
			   	  EaseUserUtils.getUserInfo(user.getHwUsername());
					 DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getUserIcon());
			         EaseUserUtils.getUserInfo(user.getHwUsername());
			         isLogin=true;
				}
            	
            	// isInitComplete turns true as soon as this runs, even while the asynchronous
            	// login is still pending, so a route taken before onSuccess sets isLogin sends the
            	// user to LoginActivity.
            	isInitComplete=true;
            }

        }, 100);
    }
    
    private void huanxinLogin() {
    	// Logs in to the chat service with the stored user's credentials. Only onSuccess, after
    	// loading conversations, updating the push nickname and caching the profile, sets isLogin.
    	EMClient.getInstance().login(user.getHwUsername(), user.getHwPassword(), new EMCallBack() {

			@Override
			public void onSuccess() {
				Log.d(TAG, "login: onSuccess");
				EMClient.getInstance().chatManager().loadAllConversations();
				boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
						user.getNickName());
				if (!updatenick) {
			        Log.e("LoginActivity", "update current user nick fail");
			    }
				HMSPushHelper.getInstance().getHMSPushToken();
				DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
				//本地缓存当前用户昵称
		        DemoHelper.getInstance().getUserProfileManager().updateCurrentUserNickName(user.getNickName());
		        //本地缓存当前用户头像
		        DemoHelper.getInstance().getUserProfileManager().setCurrentUserAvatar(user.getUserIcon());
		        DemoHelper.getInstance().setCurrentUserName(user.getHwUsername());
		        isLogin=true;
				
			}

			@Override
			public void onProgress(int progress, String status) {
				Log.d(TAG, "login: onProgress");
			}

			@Override
			public void onError(int code, final String message) {
				Log.d(TAG, "login: onError: " + code);
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});
			}
		});
	}
	private Timer timer = null;
	private TimerTask timerTask = null;
	
	/**
	 * Counts a TextView down once per second on a background thread, posting each text change to
	 * the UI thread, then restores the skip label and re-enables it. With time 3 it shows 3s, 2s
	 * and 1s; time must be at least 1 for t to reach 0 and end the loop.
	 */
	private void time(final TextView txt,int time){
		
		txt.setEnabled(false);
		new Thread() {
			int t = time;
			public void run() {
				do {
					
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							txt.setText(t+"s");
						
						}
					});
					
					t--;
					try {
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} while (t != 0);
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						txt.setText("跳过");
						txt.setEnabled(true);
					}
				});
			}
		}.start();
	}
	private static final int TIMER=1001;
	/**
	 * Receives the timer ticks on the thread that created it, so routing happens there rather than
	 * on the Timer thread. timeSpace starts at 3 and drops once per tick: ticks at about 1, 2 and
	 * 3 seconds take it to 0. The tick at about 4 seconds cancels the timer and routes unless skip
	 * or back came first, and the decrement that follows leaves -1, so no later tick can route
	 * again.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIMER:
                	if (timeSpace==0) {
                		timer.cancel();
                		timerTask.cancel();
                		if (clickFlag==false && !isFinish) {
                			intentTo();
						}
                		
					}
                	timeSpace--;
                	break;
                
            }
        }
    };
	private int timeSpace=3;
	private boolean clickFlag=false;
	/**
	 * Cancels any earlier timer and task before creating new ones, then runs the task every 1000
	 * ms after a first 1000 ms delay; each run only posts a TIMER message to mHandler.
	 */
	private void setTimeListener() {
		if (timer!=null) {
			timer.cancel();
		}
		timer=new Timer();
		
		if (timerTask!=null) {
			timerTask.cancel();
		}
		timerTask=new TimerTask() {
			
			@Override
			public void run() {
				Message msg=new Message();
				msg.what=TIMER;
				mHandler.sendMessage(msg);
			}
		};
		timer.schedule(timerTask, 1000, 1000);
	}

}
