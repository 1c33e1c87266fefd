// Stand-in for Zego LiveRoom's ZegoLiveRoom: an in-memory live-room service; callbacks are posted on the main thread.
package com.zego.zegoliveroom;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZegoLiveRoom {
    // Streams published per room; nothing in this app publishes, so rooms stay empty.
    private static final Map<String, List<ZegoStreamInfo>> ROOMS = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String roomID;
    private IZegoRoomCallback roomCallback;
    private IZegoLivePlayerCallback playerCallback;

    public boolean loginRoom(final String roomID, int role, final IZegoLoginCompletionCallback callback) {
        this.roomID = roomID;
        main.post(() -> {
            if (roomID.equals(this.roomID) && callback != null) callback.onLoginCompletion(0, streams(roomID));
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
        boolean found = false;
        for (ZegoStreamInfo info : streams(roomID)) found |= info.streamID.equals(streamID);
        final int state = found ? 0 : 1;
        main.post(() -> {
            if (playerCallback != null) playerCallback.onPlayStateUpdate(state, streamID);
        });
        return found;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    private static ZegoStreamInfo[] streams(String roomID) {
        synchronized (ROOMS) {
            List<ZegoStreamInfo> list = roomID == null ? null : ROOMS.get(roomID);
            return list == null ? new ZegoStreamInfo[0] : list.toArray(new ZegoStreamInfo[0]);
        }
    }
}
