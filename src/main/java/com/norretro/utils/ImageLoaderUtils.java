/*
 * Builds the Universal Image Loader display options on first use and hands that same instance to
 * every caller through the singleton.
 */
package com.norretro.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader 的显示参数
 */
public class ImageLoaderUtils {
	private static ImageLoaderUtils instance;
	private DisplayImageOptions options;

	private ImageLoaderUtils() {
	}

	public static synchronized ImageLoaderUtils getInstance() {
		if (instance == null) {
			instance = new ImageLoaderUtils();
		}
		return instance;
	}

	/**
	 * 内存和磁盘缓存，RGB_565解码
	 */
	public DisplayImageOptions initOptions() {
		if (options == null) {
			// RGB_565 uses two bytes per pixel instead of four and has no alpha.
			// considerExifParams applies the photo's EXIF orientation.
			options = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.build();
		}
		return options;
	}
}
