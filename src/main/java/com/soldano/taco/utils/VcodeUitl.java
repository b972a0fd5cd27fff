/*
 * Runs a shared 60-second resend countdown on a verification-code TextView. startTimeCount
 * schedules a Timer task every 1000 ms, which posts the remaining count tagged with its own Timer
 * to handler. The handler drops messages from any timer that has been replaced. While the count is
 * above zero it disables the view and shows the count in red. At zero it restores the prompt,
 * re-enables the view and cancels the timer. stopTimeCount ends the countdown early.
 */
package com.soldano.taco.utils;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class VcodeUitl {
	private static final int TIME_COUNT_DOWN = 1;

	private static final int TIMER_COUNT_DOWN = 60;

    private static VcodeUitl vCodeUitl;

	private int timeCount;

	private TextView view;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_COUNT_DOWN:
				// Messages already queued from a cancelled timer carry the old Timer and are
				// ignored here.
				if (msg.obj != timer)
					break;
				timeCount = msg.arg1;
				if (timeCount > 0) {
					view.setEnabled(false);
					String str = timeCount + "s后再次发送";
					SpannableString spannableStringBuilder = new SpannableString(
							str);
					spannableStringBuilder.setSpan(new ForegroundColorSpan(
							Color.RED), 0, str.length() - 5,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					view.setText(spannableStringBuilder);
				} else {
					view.setText("获取验证码");
					view.setEnabled(true);
					timer.cancel();
				}
				break;
			default:
				break;
			}
		}
	};

	private Timer timer;

	/**
	 * Created lazily under the class lock, so every caller shares one countdown.
	 */
	public static VcodeUitl instance() {
		synchronized (VcodeUitl.class) {
			if(vCodeUitl == null)
				vCodeUitl = new VcodeUitl();
		}
		
		return vCodeUitl;
	}


	/**
	 * Must be called before stopTimeCount, which dereferences view.
	 */
	public void setViewToVcode(TextView view) {
		this.view = view;

		startTimeCount();
	}

	public void startTimeCount() {
		if (timer != null)
			timer.cancel();
		timer = new Timer();
		// The task captures this local copy so its messages stay tagged with their own timer even
		// after timer is reassigned.
		final Timer countTimer = timer;
		timeCount = TIMER_COUNT_DOWN;
		// No initial delay, so the first tick posts 59 at once and the tick posting 0 arrives
		// about 59 seconds later.
		countTimer.scheduleAtFixedRate(new TimerTask() {
			private int count = TIMER_COUNT_DOWN;

			@Override
			public void run() {
				count--;
				handler.sendMessage(handler.obtainMessage(TIME_COUNT_DOWN, count, 0, countTimer));
			}
		}, 0, 1000);
	}

	public void stopTimeCount() {
		view.setText("获取验证码");
		view.setEnabled(true);
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
