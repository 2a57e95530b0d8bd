/*
 * Sets the inherited list type to 3 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 电脑软件 page of the app tab: app_1's list with type 3.
 */
public class app_4 extends app_1 {

	public final app_4 lei = this;
	public final app_4 类 = this;

	public app_4() {
		type = 3;
	}
}
