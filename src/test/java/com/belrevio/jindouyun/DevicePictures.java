package com.belrevio.jindouyun;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The device's picture gallery as MediaStore shows it to the app (ChoosePicActivity asks it for
 * the images' paths): small PNG files on the external storage, listed newest first.
 */
public class DevicePictures extends ContentProvider {

	private static final byte[] PNG = Base64.getDecoder()
			.decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM4YWODFTEMLQkAZZlQAVIPr1MAAAAASUVORK5CYII=");

	private final List<String> paths = new ArrayList<String>();

	/** Puts a small picture named name (e.g. "a.png") in the gallery and returns its path. */
	public static String add(String name) {
		ContentProvider found = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		DevicePictures gallery = found instanceof DevicePictures ? (DevicePictures) found
				: Robolectric.setupContentProvider(DevicePictures.class, MediaStore.AUTHORITY);
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(PNG);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		gallery.paths.add(0, file.getAbsolutePath());
		return file.getAbsolutePath();
	}

	/** The path of the picture put in the gallery last, or null. */
	public static String newest() {
		ContentProvider found = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		return found instanceof DevicePictures && !((DevicePictures) found).paths.isEmpty() ? ((DevicePictures) found).paths.get(0) : null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
		for (String path : paths) {
			cursor.addRow(new Object[] { path });
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
