package com.belrevio.jindouyun.release;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures chosen for a release, shared by the screens that choose and send them. paths
 * holds the chosen paths, bitmaps the bitmaps decoded so far (in the same order), and
 * decodedCount how many of the paths are already decoded.
 */
public class Bimp {
	public static int decodedCount = 0;

	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();

	public static List<String> paths = new ArrayList<String>();

	/**
	 * Decodes the picture at path, halving it until both sides are at most 1000 pixels.
	 */
	public static Bitmap revitionImageSize(String path) throws IOException {
		BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int i = 0;
		Bitmap bitmap = null;
		while (true) {
			if ((options.outWidth >> i <= 1000) && (options.outHeight >> i <= 1000)) {
				in = new BufferedInputStream(new FileInputStream(path));
				options.inSampleSize = (int) Math.pow(2.0D, i);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				break;
			}
			i += 1;
		}
		return bitmap;
	}
}
