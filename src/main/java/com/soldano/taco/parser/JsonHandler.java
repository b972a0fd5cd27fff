/*
 * Stores the result text that ServiceUtils.getRequestResult hands back as the response of a
 * ServiceResponse, decoding it with Gson into the Type the caller gives. jsonToList and
 * jsonToObject take the same path. A null text gives a null response, and a Gson parse failure
 * becomes PARSE_ERROR, with the exception's text, on the same ServiceResponse.
 */
package com.soldano.taco.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.soldano.taco.networkservice.ServiceResponse;
import com.soldano.taco.networkservice.ServiceUtils;

import java.lang.reflect.Type;

/**
 * Turns the result part of an answer into the response of a ServiceResponse.
 */
public class JsonHandler {

	/**
	 * Gson is thread-safe, so one instance is shared by every call.
	 */
	private static final Gson GSON = new Gson();

	public static void jsonToList(String json, Type type, ServiceResponse serviceResponse) {
		jsonToType(json, type, serviceResponse);
	}

	public static void jsonToObject(String json, Type type, ServiceResponse serviceResponse) {
		jsonToType(json, type, serviceResponse);
	}

	/**
	 * A JSON string gives its text; any other value gives its JSON text.
	 */
	public static void jsonToString(String json, ServiceResponse serviceResponse) {
		if (json == null) {
			serviceResponse.setResponse(null);
			return;
		}
		JsonElement element = JsonParser.parseString(json);
		serviceResponse.setResponse(element.isJsonPrimitive() ? element.getAsString() : json);
	}

	private static void jsonToType(String json, Type type, ServiceResponse serviceResponse) {
		try {
			serviceResponse.setResponse(json == null ? null : GSON.fromJson(json, type));
		} catch (JsonParseException e) {
			serviceResponse.setReturnCode(ServiceUtils.PARSE_ERROR);
			serviceResponse.setReturnDesc(e.toString());
		}
	}
}
