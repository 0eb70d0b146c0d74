/*
 * Carries one public int, num, taken from the constructor argument.
 */
package com.selvirix.yangtuoke.my.event;

public class cartNumEvent {

	public int num;

	public cartNumEvent(int i) {
		num = i;
	}
}
