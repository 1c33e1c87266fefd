package com.galrirex.common.net;

public class ErrorCode {
    public static final int SUCCESS = 200;

    public static final int LOGIN_OVERDUE=4002;
    public static final int NO_REGISTER=4200;
    /** No answer: the request failed on the network or the server answered an HTTP error. */
    public static final int NETWORK_ERROR=-1;

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case LOGIN_OVERDUE:
                return "重新登录";
            case NO_REGISTER:
                return "未注册";
            case NETWORK_ERROR:
                return "网络异常,请稍后再试";
            default:
                return "数据错误" + errorCode;
        }
    }
}
