/*
 * Retrofit converter that reads the whole response body as one envelope and unwraps it. convert
 * parses the body with the Gson adapter it was built with. When the result code is SUCCESS it
 * returns the result data. Otherwise it throws: NoDataExceptionException for success with null
 * data, RemoteLoginExpiredException for LOGIN_OVERDUE, and ServerResponseException for any other
 * code.
 */
package com.galrirex.common.net.converter;

import com.google.gson.TypeAdapter;
import com.galrirex.common.net.BaseResponse;
import com.galrirex.common.net.ErrorCode;
import com.galrirex.common.net.exception.NoDataExceptionException;
import com.galrirex.common.net.exception.RemoteLoginExpiredException;
import com.galrirex.common.net.exception.ServerResponseException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 解析外层 BaseResponse,成功时返回其中的 ResultData,否则抛出对应异常
 */
final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, Object> {
    private final TypeAdapter<T> adapter;
    GsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {

            // The adapter must yield a BaseResponse or a subclass; any other type fails here with
            // ClassCastException before any code is checked.
            BaseResponse baseResponse = (BaseResponse) adapter.fromJson(value.charStream());
            if (baseResponse.getResultCode() == ErrorCode.SUCCESS) {
                if (baseResponse.getResultData() == null) {
                    throw new NoDataExceptionException();
                }
                return baseResponse.getResultData();
            } else if (baseResponse.getResultCode() == ErrorCode.LOGIN_OVERDUE) {
                throw new RemoteLoginExpiredException(baseResponse.getResultCode(), baseResponse.getResultMsg());

            } else if (baseResponse.getResultCode() != ErrorCode.SUCCESS) {
                String msg = baseResponse.getResultMsg();
                throw new ServerResponseException(baseResponse.getResultCode(), msg);
            }

        } finally {
            // Runs in finally, so the body stream is released both on return and when one of the
            // exceptions above propagates.
            value.close();
        }
        return null;
    }

}
