/*
 * Sets the inherited list type to 2 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 实用软件 page of the app tab: app_1's list with type 2.
 */
public class app_3 extends app_1 {

	public final app_3 lei = this;
	public final app_3 类 = this;

	public app_3() {
		type = 2;
	}
}
