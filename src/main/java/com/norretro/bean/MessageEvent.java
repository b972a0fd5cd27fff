package com.norretro.bean;

/**
 * EventBus event: what tells the kind, message or obj/obj1 carry its data.
 */
public class MessageEvent {
	private int what;
	private String message;
	private Object obj;
	private Object obj1;

	public int getWhat() {
		return what;
	}

	public void setWhat(int what) {
		this.what = what;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Object getObj1() {
		return obj1;
	}

	public void setObj1(Object obj1) {
		this.obj1 = obj1;
	}
}
