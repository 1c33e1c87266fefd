package com.galrirex.common.net;

public class ErrorCode {
    public static final int SUCCESS = 200;

    public static final int LOGIN_OVERDUE=4002;
    public static final int NO_REGISTER=4200;

    public static String getErrorMessage(int errorCode) {
        switch (errorCode) {
            case LOGIN_OVERDUE:
                return "重新登录";
            case NO_REGISTER:
                return "未注册";
            default:
                return "数据错误" + errorCode;
        }
    }
}
