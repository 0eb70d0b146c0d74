/*
 * Carries one public boolean, isHide, taken from the constructor flag.
 */
package com.selvirix.yangtuoke.my.event;

public class hideKeyBoardEvent {

	public boolean isHide;

	public hideKeyBoardEvent(boolean flag) {
		isHide = flag;
	}
}
