/*
 * Carries one public string, message, taken from the constructor argument.
 */
package com.selvirix.yangtuoke.my.event;

public class freshListEvent {

	public String message;

	public freshListEvent(String str) {
		message = str;
	}
}
