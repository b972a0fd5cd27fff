/*
 * Base type whose getId returns null unless a subclass overrides it.
 */
package com.norretro.http;

public class BaseModel {

	public String getId() {
		return null;
	}

}
