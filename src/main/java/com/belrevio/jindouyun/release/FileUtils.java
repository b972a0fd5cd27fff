package com.belrevio.jindouyun.release;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The folder where chosen pictures are kept, compressed, until they are uploaded.
 */
public class FileUtils {

	public static String SDPATH = Environment.getExternalStorageDirectory() + "/formats/";

	/**
	 * Writes bm as SDPATH + picName + ".JPEG".
	 */
	public static void saveBitmap(Bitmap bm, String picName) {
		if (bm == null) {
			return;
		}
		try {
			File f = new File(SDPATH, picName + ".JPEG");
			File dir = f.getParentFile();
			if (!dir.exists()) {
				dir.mkdirs();
			}
			if (f.exists()) {
				f.delete();
			}
			FileOutputStream out = new FileOutputStream(f);
			try {
				bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.flush();
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the files kept in SDPATH, and those in its folders.
	 */
	public static void deleteDir() {
		deleteFiles(new File(SDPATH));
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				deleteFiles(file);
				file.delete();
			}
		}
	}
}
