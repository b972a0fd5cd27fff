/*
 * Shows the device's pictures, newest first, in a grid where taps tick and untick them, up to six
 * per release. The title bar's 完成 button hands the ticked paths on through the shared Bimp.paths
 * list. For a new picture topic it first clears Bimp and the temporary folder, then opens
 * PublishedActivity. Otherwise it appends to the current choice and returns RESULT_OK, and the
 * caller's grid decodes the new paths on resume.
 */
package com.belrevio.jindouyun.release;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belrevio.jindouyun.R;
import com.soldano.taco.base.CommonBaseActivity;
import com.soldano.taco.mvvm.Route;
import com.soldano.taco.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片
 * Lists the pictures on the device; the ones ticked are added to Bimp.paths. Started with a
 * "fromFlag" extra, it returns to its caller; started without one (the main page's picture
 * topic), it opens PublishedActivity for a picture topic.
 */
public class ChoosePicActivity extends CommonBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * At most this many pictures per release, counting those already chosen.
	 */
	private static final int MAX_PICS = 6;

	private GridView gvPics;
	private TextView tvEmpty;
	private PicAdapter adapter;
	/**
	 * All picture paths read from the media store; a grid position indexes straight into this
	 * list.
	 */
	private List<String> paths = new ArrayList<String>();
	/**
	 * Paths ticked during this visit, in tick order, which is also the order they are added to
	 * Bimp.paths.
	 */
	private List<String> chosen = new ArrayList<String>();
	private int fromFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_pic);
		fromFlag = getIntent().getIntExtra("fromFlag", 0);
		initTitleBar("选择图片", defaultLeftClickListener, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		}, "完成");
		gvPics = (GridView) findViewById(R.id.choose_pic_gv);
		tvEmpty = (TextView) findViewById(R.id.choose_pic_empty_tv);
		gvPics.setOnItemClickListener(this);
		// The paths must be loaded before the empty message is chosen below, because that
		// visibility is set only once.
		loadPictures();
		adapter = new PicAdapter(this);
		gvPics.setAdapter(adapter);
		tvEmpty.setVisibility(paths.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** Reads the device's pictures, newest first. */
	private void loadPictures() {
		Cursor cursor = null;
		try {
			cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Keeps only existing files whose name has an extension after the last slash.
					// PublishedActivity's tempName cuts the name at the last dot, so it relies on
					// that dot.
					if (path != null && path.lastIndexOf(".") > path.lastIndexOf("/") && new File(path).exists()) {
						paths.add(path);
					}
				}
			}
		} catch (SecurityException e) {
			ToastUtils.show(this, "没有读取图片的权限");
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** How many more may be ticked: a new picture topic starts empty, the others add to Bimp.paths. */
	private int left() {
		// Example: adding from PublishedActivity with 4 pictures already chosen and 1 ticked here
		// leaves 6 - 4 - 1 = 1.
		int already = fromFlag == 0 ? 0 : Bimp.paths.size();
		return MAX_PICS - already - chosen.size();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = paths.get(position);
		// Tapping a ticked picture always unticks it, even at the limit; only a new tick is
		// refused.
		if (chosen.contains(path)) {
			chosen.remove(path);
		} else if (left() > 0) {
			chosen.add(path);
		} else {
			ToastUtils.show(this, "最多选择" + MAX_PICS + "张图片");
		}
		// Redraws the grid so every check box follows chosen.
		adapter.notifyDataSetChanged();
	}

	private void done() {
		if (chosen.isEmpty()) {
			ToastUtils.show(this, "请选择图片");
			return;
		}
		// fromFlag is 0 when the starter set no extra, so no caller is waiting for a result.
		if (fromFlag == 0) {
			// A new picture topic: nothing left over from an earlier release.
			Bimp.bitmaps = new ArrayList<Bitmap>();
			Bimp.paths = new ArrayList<String>();
			FileUtils.deleteDir();
			Bimp.decodedCount = 0;
			Bimp.paths.addAll(chosen);
			Intent intent = new Intent(this, PublishedActivity.class);
			// 3 is PublishedActivity's picture topic type.
			intent.putExtra("from_path", 3);
			Route.route().nextControllerWithIntent(this, PublishedActivity.class.getName(),
					Route.WITHOUT_RESULTCODE, intent);
		} else {
			// Appended to the same list that PublishedActivity's grid holds, so its next update
			// decodes only these new paths.
			Bimp.paths.addAll(chosen);
			setResult(RESULT_OK);
		}
		finish();
	}

	private class PicAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		PicAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return paths.size();
		}

		@Override
		public Object getItem(int position) {
			return paths.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_choose_pic, parent, false);
			}
			ImageView ivPic = (ImageView) convertView.findViewById(R.id.choose_pic_item_iv);
			CheckBox cbPic = (CheckBox) convertView.findViewById(R.id.choose_pic_item_cb);
			String path = paths.get(position);
			Glide.with(ChoosePicActivity.this).load(new File(path)).centerCrop().into(ivPic);
			// Set from chosen on every bind, because a recycled cell still shows the previous
			// picture's state.
			cbPic.setChecked(chosen.contains(path));
			return convertView;
		}
	}
}
