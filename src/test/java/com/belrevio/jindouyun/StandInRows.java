package com.belrevio.jindouyun;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import backend.BackendServer;

/** Reads what the backend stand-in holds, for tests that check what a screen stored there. */
public class StandInRows {

	/** The records of a collection that pass the test. */
	@SuppressWarnings("unchecked")
	public static List<JsonObject> rows(BackendServer server, String collection, Predicate<JsonObject> test) {
		try {
			Field db = BackendServer.class.getDeclaredField("db");
			db.setAccessible(true);
			List<JsonObject> all = ((Map<String, List<JsonObject>>) db.get(server)).get(collection);
			List<JsonObject> found = new ArrayList<JsonObject>();
			synchronized (server) {
				for (JsonObject r : all == null ? new ArrayList<JsonObject>() : all) {
					if (test.test(r)) {
						found.add(r);
					}
				}
			}
			return found;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static List<JsonObject> rows(BackendServer server, String collection) {
		return rows(server, collection, r -> true);
	}
}
