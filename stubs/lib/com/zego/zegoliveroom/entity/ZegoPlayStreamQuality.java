// Stand-in for Zego LiveRoom's ZegoPlayStreamQuality: playback quality report (no fields are read).
package com.zego.zegoliveroom.entity;

public class ZegoPlayStreamQuality {
}
