/*
 * Sets the inherited list type to 6 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 其他软件 page of the app tab: app_1's list with type 6.
 */
public class app_6 extends app_1 {

	public final app_6 lei = this;
	public final app_6 类 = this;

	public app_6() {
		type = 6;
	}
}
