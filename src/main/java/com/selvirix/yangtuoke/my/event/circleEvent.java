/*
 * Carries a theme id and a circle name, both set by the constructor.
 */
package com.selvirix.yangtuoke.my.event;

public class circleEvent {

	public int themeid;
	public String circleName;

	public circleEvent(int themeid,String circleName) {
		this.themeid = themeid;
		this.circleName = circleName;
	}
}
