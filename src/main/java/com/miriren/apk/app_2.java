/*
 * Sets the inherited list type to 5 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 漫画小说 page of the app tab: app_1's list with type 5.
 */
public class app_2 extends app_1 {

	public final app_2 lei = this;
	public final app_2 类 = this;

	public app_2() {
		type = 5;
	}
}
