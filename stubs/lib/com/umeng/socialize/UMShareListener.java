// Stand-in for UMeng share's UMShareListener: the callback type ShareAction.setCallback takes (the stand-in reports nothing).
package com.umeng.socialize;

public interface UMShareListener {
}
