/*
 * Maps an integer load-type code to Universal Image Loader display options for the app's images.
 * The singleton from getInstance holds no other state. For a given code, initImageCacheOption
 * picks a placeholder drawable and a bitmap displayer, then builds options that every code shares:
 * RGB_565 bitmaps, exact scaling, memory and disk caching, and EXIF-aware decoding. Only the
 * drawable and the displayer differ between codes.
 */
package com.norretro.utils;

import android.graphics.Bitmap;

import com.belrevio.jindouyun.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**

Discription：包含常用的配置
*/
public class ImageCacheUtil {
	/**
	 * Created lazily on the first getInstance call and then reused, since the class has no
	 * per-instance data.
	 */
	private static ImageCacheUtil instance = null;

	private ImageCacheUtil() {
	}

	/**
	 * Synchronized so that two threads making the first call at the same moment still end up with
	 * a single instance.
	 */
	public static synchronized ImageCacheUtil getInstance() {
		if (instance == null)
			instance = new ImageCacheUtil();
		return instance;
	}

	/**
	 * These codes are the case labels in initImageCacheOption, so every value must stay distinct,
	 * or the switch will not compile. They fall in the ranges 10–13 and 10000–10009, plus
	 * USER_BG_DEFAULT at 100010.
	 */
	public interface LoadType {
		public static final int CITY_DEFAULT = 10;// 城市首页
		public static final int GUANGCHANG_DEFAULT = 11;// 逛广场
		public static final int PLANNERLIST_DEFAULT = 12;// 理财师列表
		public static final int INDEX_DEFAULT = 13;// 首页图片
		public static final int LITTLE_HEADER = 10000;  //头像类型
    	public static final int BIG_HEADER = 10001;     //大的头像
    	public static final int LITTLE_LIST = 10002;       //列表
    	public static final int BIG_DETAIL_OR_LIST = 10003; //详情或列表
    	public static final int BAND_DETAIL = 10004;
		public static final int CONTENT = 10005;    //正文
		public static final int XBIG = 10006;//特别大的
		public static final int INDEX_PA = 10007;
		public static final int INDEX_HOT = 10008;
		public static final int INDEX_DESCRIPTION = 10009;
		public static final int USER_BG_DEFAULT = 100010;//用户背景图
	}

	// 加载本地或网络图片UIL配置
	public DisplayImageOptions initImageCacheOption(int type) {
		// Zero here means no drawable was chosen. A type that matches no case leaves all three at
		// 0 and the displayer null, and the builder receives them unchanged.
		int showImageOnLoading = 0;
		int showImageForEmptyUri = 0;
		int showImageOnFail = 0;
		// Never reassigned, so cacheOnDisc(cache) always receives true.
		boolean cache = true;

		BitmapDisplayer bitmap = null;
		// Every listed case gives loading, empty-URI and failure the same drawable. The cases
		// differ only in which drawable they use and which displayer they pick.
		switch (type) {
		case LoadType.CITY_DEFAULT:
			showImageOnLoading = R.drawable.credit_logo;
			showImageForEmptyUri = showImageOnLoading;
			showImageOnFail = showImageOnLoading;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.GUANGCHANG_DEFAULT:
			showImageOnLoading = R.drawable.credit_logo;
			showImageForEmptyUri = showImageOnLoading;
			showImageOnFail = showImageOnLoading;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.PLANNERLIST_DEFAULT:
			showImageOnLoading = R.drawable.credit_logo;
			showImageForEmptyUri = showImageOnLoading;
			showImageOnFail = showImageOnLoading;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.INDEX_DEFAULT:
			showImageOnLoading = R.drawable.credit_logo;
			showImageForEmptyUri = showImageOnLoading;
			showImageOnFail = showImageOnLoading;
			bitmap = new SimpleBitmapDisplayer();
			break;

		case LoadType.LITTLE_HEADER:
			// Chained assignment runs right to left, so all three fields end up holding
			// credit_logo.
			showImageOnFail = showImageOnLoading = showImageForEmptyUri = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;

		case LoadType.BIG_HEADER:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
			
		case LoadType.LITTLE_LIST:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.BIG_DETAIL_OR_LIST:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			// This is the only case with rounded corners, drawn with a 10-pixel radius. Every
			// other case draws the bitmap as is.
			bitmap = new RoundedBitmapDisplayer(10);
			break;
		case LoadType.BAND_DETAIL:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.CONTENT:
			// This is the only case whose placeholder is ic_launcher instead of credit_logo.
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.ic_launcher;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.XBIG:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.INDEX_PA:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.INDEX_HOT:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		case LoadType.INDEX_DESCRIPTION:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
			
		case LoadType.USER_BG_DEFAULT:
			showImageOnFail = showImageForEmptyUri = showImageOnLoading = R.drawable.credit_logo;
			bitmap = new SimpleBitmapDisplayer();
			break;
		}

		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap memory
		// at the cost of alpha. cacheOnDisc and considerExifParams each appear twice, and the
		// later calls pass the same values as the earlier ones.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageOnLoading(showImageOnLoading)
				.showImageForEmptyUri(showImageForEmptyUri)
				.showImageOnFail(showImageOnFail).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.cacheOnDisc(cache).considerExifParams(true).displayer(bitmap)
				.build();
		return options;
	}
}
