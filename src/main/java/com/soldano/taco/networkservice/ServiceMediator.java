package com.soldano.taco.networkservice;

import android.content.Context;

import com.soldano.taco.utils.LogUtil;
import com.soldano.taco.utils.UpdateUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Base of the service mediators: runs the service method that a task names, handing it the
 * task's params by the names its Field_Method_Parameter_Annotation gives.
 */
public abstract class ServiceMediator {

	/** No service method of that name takes these params. */
	public static final int NO_SUCH_SERVICE = 90002;

	public abstract void setHttpHeader(Context context);

	/**
	 * Of the annotated methods called methodName, takes the one whose names the params cover best,
	 * and calls it with params.get(name) for each name; a value for a String parameter is passed
	 * as its text.
	 */
	public ServiceResponse<?> doService(String methodName, Map<String, Object> params) {
		Method best = null;
		int bestScore = -1;
		for (Method method : getClass().getMethods()) {
			Field_Method_Parameter_Annotation annotation = method.getAnnotation(Field_Method_Parameter_Annotation.class);
			if (annotation == null || !method.getName().equals(methodName)) {
				continue;
			}
			int score = 0;
			for (String name : annotation.args()) {
				score += params != null && params.containsKey(name) ? 1 : 0;
			}
			score = score * 100 - annotation.args().length;
			if (score > bestScore) {
				best = method;
				bestScore = score;
			}
		}
		ServiceResponse<?> response = new ServiceResponse<Object>();
		if (best == null) {
			response.setReturnCode(NO_SUCH_SERVICE);
			response.setReturnDesc(methodName);
			return response;
		}
		String[] names = best.getAnnotation(Field_Method_Parameter_Annotation.class).args();
		Class<?>[] types = best.getParameterTypes();
		Object[] values = new Object[types.length];
		for (int i = 0; i < types.length && i < names.length; i++) {
			Object value = params == null ? null : params.get(names[i]);
			values[i] = value != null && types[i] == String.class ? String.valueOf(value) : value;
		}
		try {
			return (ServiceResponse<?>) best.invoke(this, values);
		} catch (IllegalAccessException e) {
			response.setReturnDesc(e.toString());
		} catch (IllegalArgumentException e) {
			response.setReturnDesc(e.toString());
		} catch (InvocationTargetException e) {
			LogUtil.e("ServiceMediator", methodName + " " + e.getCause());
			response.setReturnDesc(String.valueOf(e.getCause()));
		}
		response.setReturnCode(NO_SUCH_SERVICE);
		return response;
	}

	/**
	 * Downloads the update package to UpdateUtil's path, reporting the progress to updateUtil.
	 */
	public static ServiceResponse<File> downloadAPK(String urlString, UpdateUtil updateUtil, Context context) {
		ServiceResponse<File> response = new ServiceResponse<File>();
		File file = new File(UpdateUtil.getUpdatePath(context));
		HttpURLConnection conn = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(urlString).openConnection();
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			long progress = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				progress += len;
				if (updateUtil != null && total > 0) {
					updateUtil.downloadProgress((float) progress / total);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			response.setReturnCode(200);
			response.setResponse(file);
		} catch (Exception e) {
			response.setReturnCode(90001);
			response.setReturnDesc(e.toString());
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (conn != null) {
				conn.disconnect();
			}
		}
		return response;
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception ignored) {
		}
	}
}
