/*
 * Unchecked exception for a login-overdue server code. The message comes from
 * ErrorCode.getErrorMessage for the code, and the server's own text becomes the cause. The code
 * stays readable through getErrorCode, and each construction logs an error line.
 */
package com.galrirex.common.net.exception;

import com.orhanobut.logger.Logger;
import com.galrirex.common.net.ErrorCode;

/**
 * 异地登录异常
 */
public class RemoteLoginExpiredException extends RuntimeException {
    private int errorCode;

    public RemoteLoginExpiredException(int errorCode, String resultMsg) {
        super(ErrorCode.getErrorMessage(errorCode), new Throwable(resultMsg));
        this.errorCode = errorCode;
        Logger.e("重新登录");
    }

    public int getErrorCode() {
        return errorCode;
    }
}
