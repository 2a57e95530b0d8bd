/*
 * Sets the inherited list type to 4 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 影视音乐 page of the app tab: app_1's list with type 4.
 */
public class app_5 extends app_1 {

	public final app_5 lei = this;
	public final app_5 类 = this;

	public app_5() {
		type = 4;
	}
}
