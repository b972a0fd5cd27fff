package com.belrevio.jindouyun;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import backend.BackendServer;

/** Reads what the backend stand-in holds, for tests that check what a screen stored there. */
public class StandInRows {

	/** The records of a collection that pass the test. */
	public static List<JsonObject> rows(BackendServer server, String collection, Predicate<JsonObject> test) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject r : server.records(collection)) {
			if (test.test(r)) {
				found.add(r);
			}
		}
		return found;
	}

	public static List<JsonObject> rows(BackendServer server, String collection) {
		return server.records(collection);
	}
}
