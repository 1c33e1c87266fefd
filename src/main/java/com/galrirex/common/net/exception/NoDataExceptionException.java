/*
 * Unchecked exception for a successful response with no data; its cause is a new Throwable with a
 * fixed text.
 */
package com.galrirex.common.net.exception;

/**
 * 服务器没有返回Data数据
 */
public class NoDataExceptionException extends RuntimeException {
    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }
}
