/*
 * Sets the inherited list type to 1 when the page is constructed.
 */
package com.miriren.apk;

/**
 * 葵花宝典 page of the app tab: app_1's list with type 1.
 */
public class app_7 extends app_1 {

	public final app_7 lei = this;
	public final app_7 类 = this;

	public app_7() {
		type = 1;
	}
}
