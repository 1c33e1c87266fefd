/*
 * Empty subclass of JPushMessageReceiver; no callbacks are overridden, so the base class handles
 * every message.
 */
package com.galrirex.common.service;

import cn.jpush.android.service.JPushMessageReceiver;

public class CostomJPushMessageReceiver extends JPushMessageReceiver {
}
