// Stand-in for Zego LiveRoom's ZegoLiveRoom: an in-memory live-room service; callbacks are posted on the main thread.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ZegoLiveRoom {
    // Nothing in this app publishes, so every room has no streams.
    private static final ZegoStreamInfo[] NO_STREAMS = new ZegoStreamInfo[0];

    private final Handler main = new Handler(Looper.getMainLooper());
    private String roomID;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePlayerCallback playerCallback;

    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        this.roomID = roomID;
        main.post(() -> {
            if (roomID.equals(this.roomID) && callback != null) callback.onLoginCompletion(0, NO_STREAMS);
        });
        return true;
    }

    public boolean logoutRoom() {
        roomID = null;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public boolean startPlayingStream(final String streamID, View view) {
        // No room has this stream: report the play as failed.
        main.post(() -> {
            if (playerCallback != null) playerCallback.onPlayStateUpdate(1, streamID);
        });
        return false;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }
}
