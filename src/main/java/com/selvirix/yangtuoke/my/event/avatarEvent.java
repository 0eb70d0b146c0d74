/*
 * Carries one public boolean, isAvatarChanged, set by the constructor.
 */
package com.selvirix.yangtuoke.my.event;

public class avatarEvent {

	public boolean isAvatarChanged;

	public avatarEvent(boolean flag) {
		isAvatarChanged = flag;
	}
}
