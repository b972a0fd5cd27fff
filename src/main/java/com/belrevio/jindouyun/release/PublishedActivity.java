/*
 * Composes and sends a community topic of one of three types, chosen by the from_path extra: plain
 * text, pictures or a video. Picture and video topics go out in steps through doTask, and
 * refreshData starts each step when the previous request succeeds. Uploads come first, then the
 * release request carrying the returned URLs. Pictures live in the static Bimp lists; the grid
 * adapter decodes them in the background and saves compressed copies under FileUtils.SDPATH for
 * release to upload. After a successful release or a back press, freshData clears Bimp and that
 * folder.
 */
package com.belrevio.jindouyun.release;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrevio.jindouyun.R;
import com.belrevio.jindouyun.model.ReleaseCommunityViewModel;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.tasktool.TaskToken;
import com.soldano.taco.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发布社区话题
 * The "from_path" extra is the topic type: 2 text, 3 pictures (Bimp.paths, filled by
 * ChoosePicActivity), 4 video. Pictures are uploaded with upLoadCommunityImg before releaseImgTxt;
 * a video is uploaded with upLoadVideo and its first frame with fileUpload before releaseVideoTxt.
 */
public class PublishedActivity extends CommonBaseActivity implements View.OnClickListener {

	private static final int TYPE_TXT = 2;
	private static final int TYPE_IMG = 3;
	private static final int TYPE_VIDEO = 4;
	private static final int CHOOSE_PIC = 1002;
	private static final int CHOOSE_VIDEO = 1003;
	/**
	 * The same limit that ChoosePicActivity enforces while ticking; here it hides the add tile and
	 * blocks opening the chooser.
	 */
	private static final int MAX_PICS = 6;

	private ReleaseCommunityViewModel presentModel;
	private int fromPath;
	private EditText etContent;
	private GridView gvPics;
	private TextView tvVideo;
	private GridAdapter adapter;
	/**
	 * The trimmed text captured when 发布 is tapped, reused by the release request sent after the
	 * uploads finish.
	 */
	private String content;
	/**
	 * Local path of the picked video; it stays null until one is picked, which release checks.
	 */
	private String videoPath;
	/**
	 * URL returned by upLoadVideo, kept for the releaseVideoTxt request sent after the frame
	 * upload.
	 */
	private String videoUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_published);
		// A missing extra means a text topic.
		fromPath = getIntent().getIntExtra("from_path", TYPE_TXT);
		initViews();
	}

	private void initViews() {
		String title = "发布文字";
		if (fromPath == TYPE_IMG) {
			title = "发布图片";
		} else if (fromPath == TYPE_VIDEO) {
			title = "发布视频";
		}
		initTitleBar(title, defaultLeftClickListener, this, "发布");
		etContent = (EditText) findViewById(R.id.published_content_et);
		gvPics = (GridView) findViewById(R.id.published_pic_gv);
		tvVideo = (TextView) findViewById(R.id.published_video_tv);
		if (fromPath == TYPE_IMG) {
			gvPics.setVisibility(View.VISIBLE);
			adapter = new GridAdapter(this);
			gvPics.setAdapter(adapter);
			gvPics.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The last cell is the add tile.
					if (position == Bimp.bitmaps.size() && position < MAX_PICS) {
						// The fromFlag extra tells the chooser to add to the current choice, so
						// its limit counts what Bimp.paths already holds.
						Intent intent = new Intent(PublishedActivity.this, ChoosePicActivity.class);
						intent.putExtra("fromFlag", CHOOSE_PIC);
						startActivityForResult(intent, CHOOSE_PIC);
					}
				}
			});
		} else if (fromPath == TYPE_VIDEO) {
			tvVideo.setVisibility(View.VISIBLE);
			tvVideo.setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Decodes the pictures chosen since the last time, including on return from the chooser.
		if (adapter != null) {
			adapter.update();
		}
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// refreshData reads the upload results (urls, result, firstFrame) from this model.
		presentModel = (ReleaseCommunityViewModel) baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
	}

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		// The name of the request that succeeded picks the next step. upLoadCommunityImg leads to
		// releaseImgTxt. upLoadVideo leads to fileUpload, or straight to releaseVideoTxt when
		// there is no frame, and fileUpload leads to releaseVideoTxt. Any release request ends the
		// screen.
		if (token.method.equals("upLoadCommunityImg")) {
			List<String> urls = presentModel.urls;
			if (urls == null || urls.isEmpty()) {
				dismissProgress();
				ToastUtils.show(this, "上传失败");
				return;
			}
			// The server gets all picture URLs in one comma-joined string: two URLs a and b become
			// "a,b".
			doRequestReleaseImgTxt(TextUtils.join(",", urls));
		} else if (token.method.equals("upLoadVideo")) {
			videoUrl = presentModel.result;
			File frame = saveFirstFrame();
			// A missing or unreadable first frame does not stop the release; it is sent with an
			// empty firstFrame.
			if (frame != null) {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("file", frame);
				doTask("fileUpload", params);
			} else {
				doRequestReleaseVideoTxt("");
			}
		} else if (token.method.equals("fileUpload")) {
			doRequestReleaseVideoTxt(presentModel.firstFrame);
		} else if (token.method.equals("releaseTxt") || token.method.equals("releaseImgTxt")
				|| token.method.equals("releaseVideoTxt")) {
			dismissProgress();
			ToastUtils.show(this, "发布成功");
			// Clears the chosen pictures and temporary copies so the next release starts empty.
			freshData();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title bar's right area (layout, image or text) is the 发布 button that initViews
			// wires to this listener.
			case R.id.common_activity_title_right_ll:
			case R.id.common_activity_title_right_iv:
			case R.id.common_activity_title_right_tv:
				release();
				break;
			case R.id.published_video_tv:
				// Picks any video from the media store; the result comes back to onActivityResult
				// under CHOOSE_VIDEO.
				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
				startActivityForResult(intent, CHOOSE_VIDEO);
				break;
			default:
				break;
		}
	}

	private void release() {
		content = etContent.getText().toString().trim();
		if (fromPath == TYPE_IMG) {
			if (Bimp.paths.isEmpty()) {
				ToastUtils.show(this, "请选择图片");
			} else if (Bimp.decodedCount < Bimp.paths.size()) {
				ToastUtils.show(this, "图片处理中，请稍候");
			} else {
				// The compressed copies that the grid saved under FileUtils.SDPATH.
				List<File> files = new ArrayList<File>();
				// Each name is rebuilt with tempName from the same path, so every file matches the
				// one GridAdapter.update saved. For example, /sdcard/DCIM/a.jpg maps to SDPATH +
				// <tag>/a.JPEG.
				for (String path : Bimp.paths) {
					String name = tempName(path);
					files.add(new File(FileUtils.SDPATH + name + ".JPEG"));
				}
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("userId", userId + "");
				params.put("files", files);
				// refreshData dismisses this dialog when a release succeeds or when the image
				// upload returns no URLs.
				startProgressDialogUpload();
				doTask("upLoadCommunityImg", params);
			}
		} else if (fromPath == TYPE_VIDEO) {
			if (videoPath == null) {
				ToastUtils.show(this, "请选择视频");
			} else {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("userId", userId + "");
				params.put("file", new File(videoPath));
				startProgressDialogUpload();
				doTask("upLoadVideo", params);
			}
		} else {
			if (TextUtils.isEmpty(content)) {
				ToastUtils.show(this, "请输入内容");
			} else {
				HashMap<String, Object> params = new HashMap<String, Object>();
				params.put("userId", userId + "");
				params.put("topicType", TYPE_TXT + "");
				params.put("topicContent", content);
				doTask("releaseTxt", params);
			}
		}
	}

	private void doRequestReleaseImgTxt(String imageUrl) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		params.put("topicType", TYPE_IMG + "");
		params.put("topicContent", content);
		params.put("imageUrl", imageUrl);
		doTask("releaseImgTxt", params);
	}

	private void doRequestReleaseVideoTxt(String firstFrame) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("userId", userId + "");
		params.put("topicType", TYPE_VIDEO + "");
		params.put("topicContent", content);
		// Null values become empty strings, so neither parameter is sent as null.
		params.put("videoUrl", videoUrl == null ? "" : videoUrl);
		params.put("firstFrame", firstFrame == null ? "" : firstFrame);
		doTask("releaseVideoTxt", params);
	}

	/**
	 * Saves the chosen video's first frame under FileUtils.SDPATH, or returns null when it cannot
	 * be read.
	 */
	private File saveFirstFrame() {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(videoPath);
			Bitmap frame = retriever.getFrameAtTime();
			if (frame == null) {
				return null;
			}
			// saveBitmap reports nothing on failure, so the file's existence is what tells whether
			// the save worked.
			FileUtils.saveBitmap(frame, "video_first_frame");
			File file = new File(FileUtils.SDPATH + "video_first_frame.JPEG");
			return file.exists() ? file : null;
		} catch (RuntimeException e) {
			return null;
		} finally {
			try {
				// The release sits in finally so the retriever is freed on every path, including
				// the early null return.
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the video pick is handled here; chosen pictures come back through Bimp and are
		// picked up in onResume.
		if (requestCode == CHOOSE_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String path = getPath(data.getData());
			if (path == null) {
				ToastUtils.show(this, "无法读取该视频");
			} else {
				videoPath = path;
				tvVideo.setText(new File(path).getName());
			}
		}
	}

	private String getPath(Uri uri) {
		// file: URIs carry the path directly; any other URI is looked up in the media store's DATA
		// column.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(uri, new String[] { MediaStore.Video.Media.DATA }, null, null, null);
			// moveToFirst is false when there are no rows, and the method then falls through to
			// null.
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(0);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	@Override
	public void onBackPressed() {
		// Backing out drops the chosen pictures and temporary copies, just as a successful release
		// does.
		freshData();
		super.onBackPressed();
	}

	/** Temporary copy name: the file's base name in a folder named by a tag of its whole path, so equal names in different folders stay apart and each still uploads under its own name. */
	private static String tempName(String path) {
		// ChoosePicActivity keeps only paths with a dot after the last slash, so for its paths the
		// substring end comes after the start.
		return Integer.toHexString(path.hashCode()) + "/"
				+ path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
	}

	/** 清空所选图片及临时文件 */
	private void freshData() {
		// New lists are made rather than clearing the old ones, so a decoding thread still running
		// sees Bimp.paths differ from the list it captured and drops its results.
		Bimp.bitmaps = new ArrayList<Bitmap>();
		Bimp.paths = new ArrayList<String>();
		FileUtils.deleteDir();
		Bimp.decodedCount = 0;
	}

	private class GridAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Posts results back to the main thread, where Bimp and the grid are changed.
		 */
		private Handler handler = new Handler(Looper.getMainLooper());

		GridAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * True while a decoding thread runs; a second update waits for that thread's final post
		 * instead of starting another thread.
		 */
		private boolean loading;

		/**
		 * Decodes the paths from Bimp.decodedCount on, off the main thread, saving each compressed copy
		 * under FileUtils.SDPATH with the name from tempName. Bimp itself is only changed on the
		 * main thread, one picture at a time, so the grid fills in step by step.
		 */
		void update() {
			// There is nothing to do when a thread is already running or every path is decoded.
			if (loading || Bimp.decodedCount >= Bimp.paths.size()) {
				return;
			}
			loading = true;
			// The list object is captured so each posted result can tell whether the choice was
			// replaced meanwhile.
			final List<String> paths = Bimp.paths;
			// A copy of the pending paths, so the thread reads no list the main thread changes.
			// Example: 5 paths with 2 decoded gives the last 3.
			final List<String> todo = new ArrayList<String>(paths.subList(Bimp.decodedCount, paths.size()));
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (final String path : todo) {
						Bitmap bm = null;
						try {
							bm = Bimp.revitionImageSize(path);
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (bm != null) {
							String name = tempName(path);
							// The file is written on this thread before the result is posted, so
							// by the time decodedCount counts a picture its copy already exists
							// for release.
							FileUtils.saveBitmap(bm, name);
						}
						final Bitmap decoded = bm;
						handler.post(new Runnable() {
							@Override
							public void run() {
								// Dropped when the choice was cleared meanwhile.
								if (Bimp.paths != paths) {
									return;
								}
								if (decoded != null) {
									Bimp.bitmaps.add(decoded);
									Bimp.decodedCount += 1;
								} else {
									// An unreadable picture is dropped from the choice.
									Bimp.paths.remove(Bimp.decodedCount);
								}
								notifyDataSetChanged();
							}
						});
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							// Runs update again to pick up any paths ChoosePicActivity appended
							// while this thread was decoding.
							loading = false;
							update();
						}
					});
				}
			}).start();
		}

		@Override
		public int getCount() {
			// One cell per decoded picture plus the add tile at the end; pictures still decoding
			// do not show yet.
			return Bimp.bitmaps.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_published_grida, parent, false);
			}
			ImageView image = (ImageView) convertView.findViewById(R.id.item_grida_image);
			if (position == Bimp.bitmaps.size()) {
				image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused));
				// With six pictures the add tile's cell stays but its image is hidden, matching
				// the click check in initViews.
				image.setVisibility(position >= MAX_PICS ? View.GONE : View.VISIBLE);
			} else {
				image.setVisibility(View.VISIBLE);
				image.setImageBitmap(Bimp.bitmaps.get(position));
			}
			return convertView;
		}
	}
}
