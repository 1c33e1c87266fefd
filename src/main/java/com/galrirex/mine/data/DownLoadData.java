/*
 * Mutable holder pairing a CustomMission with an int count and a long size; every field has a
 * setter, so one object can be updated in place.
 */
package com.galrirex.mine.data;

import com.galrirex.common.CustomMission;

/**
 * A course lesson as a download mission; also posted on EventBus.
 */
public class DownLoadData {

    private CustomMission customMission;
    private int count;
    /**
     * A long, so sizes beyond the int range fit.
     */
    private long size;

    public CustomMission getCustomMission() {
        return customMission;
    }

    public void setCustomMission(CustomMission customMission) {
        this.customMission = customMission;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
