/*
 * Builds directory paths under external storage for the app's "saike" folders. Both the storage
 * root and the mount state are read once, when the class loads. Every getter appends a fixed
 * subfolder to getSDPath().
 */
package com.soldano.taco.utils;

import android.os.Environment;

import java.io.File;

import junit.framework.Assert;

public class SDCardUtil {
	
	private static final String SDCardRoot = Environment
			.getExternalStorageDirectory() + File.separator;
	
	public static final String DIR_DOWNLOAD = SDCardRoot + "saike/download/";


	/**
	 * Captured once at class load, so getSDPath reports the mount state from that moment, not the
	 * current one.
	 */
	private static String SDStateString = Environment
			.getExternalStorageState();

	public static String getSDPath() {

		File sdDir = Environment.getExternalStorageDirectory();
		boolean sdCardExist = SDStateString
				.equals(android.os.Environment.MEDIA_MOUNTED);
		// Both branches return the external storage directory. An unmounted card is only logged.
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();
		} else {
			LogUtil.e("SDCardUtil", "sd卡不存在");
			Assert.assertEquals(1, 1);
		}
		return sdDir.toString();
	}
	
	public static String getDownloadPath(){
		// getSDPath has no trailing separator, so each getter begins its suffix with "/".
		return getSDPath() + "/saike/download/";
	}
	
	public static String getAppRootPath(){
		return getSDPath() + "/saike/";
	}
	
	public static  String getImagePath(){
		return getSDPath() + "/saike/image/";
	}
	
	public static  String getUploadAvatar(){
		return getSDPath() + "/saike/avatar/";
	}

}
