/*
 * Generic response body; each endpoint's data class fixes T.
 */
package com.galrirex.common.net;

/**
 * The server's envelope: {"resultCode":..., "resultMsg":..., "resultData":...}.
 */
public class BaseResponse<T> {

    /**
     * The fields have no setters, so they are filled only by deserializing a response; absent keys
     * leave 0 or null.
     */
    private int resultCode;
    private String resultMsg;
    private T resultData;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResultData() {
        return resultData;
    }
}
