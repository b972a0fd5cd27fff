package com.soldano.taco.networkservice;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.soldano.taco.networkaccessor.NetworkResponse;

/**
 * Reads the server's envelope {"errorCode":"0","errorMsg":"","result":…}.
 */
public class ServiceUtils {

	/** No answer from the server. */
	public static final int NETWORK_ERROR = 90004;
	/** An answer that is not the envelope. */
	public static final int PARSE_ERROR = 90003;

	/**
	 * Sets the return code: 200 when the server accepted the request, its errorCode when it
	 * refused it (with errorMsg as the description), or one of the codes above. Returns the result
	 * part as JSON text on 200, else null.
	 */
	public static String getRequestResult(ServiceResponse<?> serviceResponse, NetworkResponse networkResponse) {
		if (networkResponse.getStatusCode() != 200) {
			serviceResponse.setReturnCode(NETWORK_ERROR);
			serviceResponse.setReturnDesc(networkResponse.getMessage());
			return null;
		}
		try {
			JsonObject envelope = JsonParser.parseString(networkResponse.getData()).getAsJsonObject();
			String errorCode = envelope.has("errorCode") ? envelope.get("errorCode").getAsString() : "";
			if ("0".equals(errorCode)) {
				serviceResponse.setReturnCode(200);
				JsonElement result = envelope.get("result");
				return result == null || result.isJsonNull() ? null : result.toString();
			}
			serviceResponse.setReturnCode(errorCode.matches("-?\\d+") ? Integer.parseInt(errorCode) : PARSE_ERROR);
			serviceResponse.setReturnDesc(envelope.has("errorMsg") ? envelope.get("errorMsg").getAsString() : errorCode);
		} catch (RuntimeException e) {
			serviceResponse.setReturnCode(PARSE_ERROR);
			serviceResponse.setReturnDesc(e.toString());
		}
		return null;
	}
}
