/*
 * Starts and stops playing streams and sets the player callback, keeping no state of its own.
 * Every call goes to the ZegoLiveRoom held by ZGBaseHelper, so playback runs on the same engine
 * used for room login.
 */
package com.galrirex.live.zego;

import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * 即构拉流：播放、停止播放及拉流回调
 */
public class ZGPlayHelper {
    private static ZGPlayHelper zgPlayHelper;

    public static synchronized ZGPlayHelper sharedInstance() {
        if (zgPlayHelper == null) {
            zgPlayHelper = new ZGPlayHelper();
        }
        return zgPlayHelper;
    }

    public boolean startPlaying(String streamID, View playView) {
        return ZGBaseHelper.sharedInstance().getZegoLiveRoom().startPlayingStream(streamID, playView);
    }

    public void stopPlaying(String streamID) {
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamID);
    }

    public void setPlayerCallback(IZegoLivePlayerCallback callback) {
        ZGBaseHelper.sharedInstance().getZegoLiveRoom().setZegoLivePlayerCallback(callback);
    }
}
