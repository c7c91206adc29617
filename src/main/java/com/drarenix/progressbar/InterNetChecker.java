/*
 * Gives progressbar code the connectivity check by delegating to MsgPushService, so both use one
 * rule.
 */
package com.drarenix.progressbar;

import android.content.Context;

import com.drarenix.MsgPushService;

public class InterNetChecker {

	/**
	 * Same rule as MsgPushService.isNetworkAvailable.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return MsgPushService.isNetworkAvailable(context);
	}
}
