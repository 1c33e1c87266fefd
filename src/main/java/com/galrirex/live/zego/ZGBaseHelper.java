/*
 * Holds one process-wide ZegoLiveRoom behind a lazily created singleton, and forwards room login,
 * the room-event callback and logout to it. Other helpers reach the same engine through
 * getZegoLiveRoom.
 */
package com.galrirex.live.zego;

import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

/**
 * 即构房间：登录、退出房间及房间事件回调
 */
public class ZGBaseHelper {
    private static ZGBaseHelper zgBaseHelper;
    private ZegoLiveRoom zegoLiveRoom = new ZegoLiveRoom();

    /**
     * Synchronized so concurrent first calls still create a single instance and a single engine.
     */
    public static synchronized ZGBaseHelper sharedInstance() {
        if (zgBaseHelper == null) {
            zgBaseHelper = new ZGBaseHelper();
        }
        return zgBaseHelper;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        return zegoLiveRoom.loginRoom(roomID, role, callback);
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        zegoLiveRoom.setZegoRoomCallback(callback);
    }

    public boolean loginOutRoom() {
        // The callback is cleared before logout so no further room events reach it.
        zegoLiveRoom.setZegoRoomCallback(null);
        return zegoLiveRoom.logoutRoom();
    }
}
