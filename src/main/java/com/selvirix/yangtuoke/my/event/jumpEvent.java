/*
 * Carries one public int, type, taken from the constructor argument.
 */
package com.selvirix.yangtuoke.my.event;

public class jumpEvent {

	public int type;

	public jumpEvent(int i) {
		type = i;
	}
}
