/*
 * Logging facade with the error, debug, warn, info and verbose levels. Each call asks
 * OtherUtils.buildAAR() which backend to use: android.util.Log when it returns true, otherwise the
 * alipaylogger Log. The chosen logger's int result is passed back to the caller.
 */
package com.ant.phone.xmedia.log;

import android.util.Log;

import com.ant.phone.xmedia.api.utils.OtherUtils;

public class MLog {

	public static int e(String tag, String msg) {
		if (OtherUtils.buildAAR()) {
			return Log.e(tag, msg);
		} else {
			return com.alipay.alipaylogger.Log.e(tag, msg);
		}
	}

	public static int d(String tag, String msg) {
		if (OtherUtils.buildAAR()) {
			return Log.d(tag, msg);
		} else {
			return com.alipay.alipaylogger.Log.d(tag, msg);
		}
	}

	public static int e(String tag, String msg, Throwable throwable) {
		if (OtherUtils.buildAAR()) {
			// On the platform path the throwable is appended to the message via toString, so no
			// stack trace is written, and the throwable must be non-null.
			return Log.e(tag, msg + throwable.toString());
		} else {
			return com.alipay.alipaylogger.Log.e(tag, msg, throwable);
		}
	}

	public static int w(String tag, String msg) {
		if (OtherUtils.buildAAR()) {
			return Log.w(tag, msg);
		} else {
			return com.alipay.alipaylogger.Log.w(tag, msg);
		}
	}

	public static int i(String tag, String msg) {
		if (OtherUtils.buildAAR()) {
			return Log.i(tag, msg);
		} else {
			return com.alipay.alipaylogger.Log.i(tag, msg);
		}
	}

	public static int v(String tag, String msg) {
		if (OtherUtils.buildAAR()) {
			return Log.v(tag, msg);
		} else {
			return com.alipay.alipaylogger.Log.v(tag, msg);
		}
	}
}
