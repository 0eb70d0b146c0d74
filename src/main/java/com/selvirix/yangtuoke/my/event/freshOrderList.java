/*
 * Carries one public string, message, taken from the constructor argument.
 */
package com.selvirix.yangtuoke.my.event;

public class freshOrderList {

	public String message;
	public freshOrderList(String str) {
		message = str;
	}
}
