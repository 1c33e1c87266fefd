// Stand-in for Zego LiveRoom's ZegoStreamInfo: one stream published in a room.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
}
