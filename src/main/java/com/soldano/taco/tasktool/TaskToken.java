/*
 * Plain holder pairing a method name and a view-model id with an integer flag.
 */
package com.soldano.taco.tasktool;

public class TaskToken {
	public String method;
	public String viewModelId;
	public int flag;
}
