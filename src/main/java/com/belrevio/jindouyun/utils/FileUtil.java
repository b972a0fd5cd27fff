/*
 * Writes bitmaps to files, either in the app's cache folder or in a public pictures folder that
 * the media scanner is told about. Both go through writeBitmap, which returns whether compression
 * succeeded and closes the stream in every case.
 */
package com.belrevio.jindouyun.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 把图片保存到应用的缓存目录下，返回文件的绝对路径；保存失败返回null
     */
    public static String saveFile(Context context, String fileName, Bitmap bitmap) {
        // The external cache is null when external storage is unavailable, so the internal cache
        // is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File file = new File(dir, fileName);
        // The extension picks the format, ignoring case: "a.PNG" is written as PNG, and any other
        // name as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        if (!writeBitmap(bitmap, file, format)) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * 把图片保存到相册目录并通知媒体库扫描
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "jindouyun");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        // Named by the current time in milliseconds, so saves made in different milliseconds get
        // different files.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        if (!writeBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)) {
            return false;
        }
        // The scan broadcast makes the new file visible to gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    private static boolean writeBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 is the highest; PNG ignores the quality value.
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
