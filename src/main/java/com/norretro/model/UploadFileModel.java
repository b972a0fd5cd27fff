package com.norretro.model;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norretro.utils.DevLog;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

public class UploadFileModel {

	/**
	 * Uploads go through a client of their own: HttpUtil's shared client labels every request
	 * "Content-Type: application/json", which would replace the multipart type and its boundary.
	 */
	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(10000);
	}

	/**
	 * Uploads one picture; the answer's result is its URL.
	 */
	public void uploadPropertyFiles(Context context, String path, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			params.put("file", new File(path));
		} catch (FileNotFoundException e) {
			DevLog.e("upload: " + e);
			handler.onFailure(0, null, e, (JSONObject) null);
			return;
		}
		client.post(context, "http://www.server.example:81/jindouyun-server/file/fileUpload.do", params, handler);
	}

	/**
	 * Uploads several pictures; the answer's result is the list of their URLs.
	 */
	public void uploadPropertyFiles(Context context, List<String> paths, JsonHttpResponseHandler handler) {
		RequestParams params = new RequestParams();
		try {
			File[] files = new File[paths.size()];
			for (int i = 0; i < files.length; i++) {
				files[i] = new File(paths.get(i));
			}
			params.put("files", files);
		} catch (FileNotFoundException e) {
			DevLog.e("upload: " + e);
			handler.onFailure(0, null, e, (JSONObject) null);
			return;
		}
		client.post(context, "http://www.server.example:81/jindouyun-server/files/multiFileUpload.do", params, handler);
	}
}
