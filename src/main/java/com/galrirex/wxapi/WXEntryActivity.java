/*
 * Exposes the Umeng WeChat callback activity in this package, inheriting all its behaviour
 * unchanged.
 */
package com.galrirex.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
