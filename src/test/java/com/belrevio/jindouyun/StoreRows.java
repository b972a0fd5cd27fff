package com.belrevio.jindouyun;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** What the backend stand-in holds: the rows of one of its collections, and the codes it sent. */
public final class StoreRows {

	private StoreRows() {
	}

	/** The rows of a collection (users, focus, collections, …) as the stand-in holds them now. */
	@SuppressWarnings("unchecked")
	public static List<JsonObject> rows(BackendServer server, String collection) {
		List<JsonObject> rows = ((Map<String, List<JsonObject>>) field(server, "db")).get(collection);
		return rows == null ? new ArrayList<JsonObject>() : rows;
	}

	/** The verification code the stand-in last sent to a phone number. */
	@SuppressWarnings("unchecked")
	public static String code(BackendServer server, String phone) {
		return ((Map<String, String>) field(server, "codes")).get(phone);
	}

	private static Object field(BackendServer server, String name) {
		try {
			Field field = BackendServer.class.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(server);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
