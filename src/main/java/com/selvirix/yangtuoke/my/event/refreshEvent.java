/*
 * Carries one public int, code, taken from the constructor argument.
 */
package com.selvirix.yangtuoke.my.event;

public class refreshEvent {

	public int code;

	public refreshEvent(int i) {
		code = i;
	}
}
