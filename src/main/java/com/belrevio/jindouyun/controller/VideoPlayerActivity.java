/*
 * Plays one video full screen in landscape with the platform VideoView, taking its address from
 * the VIDEO_URL extra. onCreate first shows a buffering dialog that cannot be cancelled, then
 * builds the controller, sets the URI and installs the listeners. The prepared callback starts
 * playback and dismisses that dialog. The activity finishes itself on completion, on a playback
 * error, when the return icon is tapped and when the video surface is destroyed.
 */
package com.belrevio.jindouyun.controller;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.belrevio.jindouyun.R;
import com.soldano.taco.mvvm.BaseActivity;
import com.soldano.taco.tasktool.TaskToken;

@SuppressLint("HandlerLeak")
public class VideoPlayerActivity extends BaseActivity implements SurfaceHolder.Callback,View.OnClickListener,View.OnTouchListener{
    public static final String VIDEO_URL = "video_url";
    private VideoView videoView = null;
    private MediaController controller = null;
    /**
     * True while the return icon is visible; each touch-down on the video flips it.
     */
    private boolean downFlag = true;
    private ImageView returnIv = null;
    String url = "";
    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;
    private Context context;
    @SuppressLint("Override")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏  
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_LANDSCAPE);//横屏  
        setContentView(R.layout.activity_video_play);
        url = getIntent().getStringExtra(VIDEO_URL);
        context = this ;
        // The dialog is created and shown before the video is set up so that the prepared listener
        // always finds progressDialog set.
        initBuilder();
        initOption();
        initVideo();
        listner();
    }
    private void initBuilder() {
        builder = new AlertDialog.Builder(this).setTitle("温馨提示")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (progressDialog != null
                                && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }
                });
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载缓冲中...");
        progressDialog.setCancelable(false);
        // Returns true for every key, so back only dismisses the dialog and does not close the
        // activity.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (progressDialog != null
                            && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                return true;
            }
        });
        if (!this.isFinishing()) {
            progressDialog.show();
        }
    }
    
    @Override     
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {     
         
          
    }  
    @Override     
    public void startProgressDialog(boolean cancle) {  
    }
    private void initOption() {
        returnIv = (ImageView)findViewById(R.id.iv_return);
        returnIv.setOnClickListener(this);
    }

    private void initVideo() {
        videoView = (VideoView)findViewById(R.id.surface_view);
        final Uri uri = Uri.parse(url);
        videoView.setMediaController(new MediaController(this));
        // This controller replaces the one set on the previous line. It is kept in a field so that
        // surfaceChanged can show it.
        controller = new MediaController(this);
        controller.setMediaPlayer(videoView);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // Registers this activity for surface events, which drive surfaceDestroyed and
        // surfaceChanged below.
        videoView.getHolder().addCallback(this);
        videoView.requestFocus();
        videoView.setKeepScreenOn(true);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
    }
    private void listner() {
        videoView.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
            videoView.start();
            progressDialog.dismiss();
        }
        });
        this.videoView.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                finish();
            }
        });
        this.videoView.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            // Returning true marks the error as handled, so the completion listener is not called
            // as well. The toast shows and the activity finishes.
            public boolean onError(MediaPlayer player, int what, int extra) {
                Toast.makeText(VideoPlayerActivity.this, "播放出错", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });
        this.videoView.setOnTouchListener(this);
    }

/**
 * Message 0 closes the dialog and finishes. Message 1 polls until playback has really started.
 */
private Handler mHandler1 = new Handler() {
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
            break;
        case 1:
            // 播放已开始时关闭缓冲提示，否则稍后再次检查
            if (videoView != null && videoView.isPlaying() && videoView.getCurrentPosition() > 0) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } else {
                // Removing pending 1-messages first keeps at most one poll queued. Checks repeat
                // every 200 ms until isPlaying is true and the position is past 0, and then the
                // dialog is dismissed.
                mHandler1.removeMessages(1);
                mHandler1.sendEmptyMessageDelayed(1, 200);
            }
            break;
        default:
            break;
        }
    }
};

public void onClick(View view) {
    switch(view.getId()){
    case R.id.iv_return:
        finish();
        break;
    }
}

/**
 * Returns false so the VideoView still receives the touch after the icon toggles.
 */
public boolean onTouch(View view, MotionEvent event) {
    if (view == videoView) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (downFlag) {
                downFlag = false;
                returnIv.setVisibility(View.GONE);
            } else {
                downFlag = true;
                returnIv.setVisibility(View.VISIBLE);
            }
            break;
        }
    }
    return false;
}

@Override
protected void onPause() {
    // The dialog is dismissed on every pause. A pause before preparation completes therefore
    // removes the buffering prompt.
    progressDialog.dismiss();
    super.onPause();
}

/**
 * Closes the player whenever the video surface goes away, for example when the activity leaves the
 * screen.
 */
public void surfaceDestroyed(SurfaceHolder holder) {
    finish();
}

public void surfaceCreated(SurfaceHolder holder) {
}

public void surfaceChanged(SurfaceHolder holder, int format, int width,
        int height) {
    
    if (controller != null) {
        // Shows the playback controls for 3000 ms each time the surface size or format changes.
        controller.show(3000);
    }
}
    
@Override
protected void onDestroy() {
    if (videoView != null) {
        videoView.destroyDrawingCache();
    }
    if(progressDialog != null){
        // Cancels the dialog before super so it does not outlive the activity window.
        progressDialog.cancel();
    }
    super.onDestroy();
}
}
