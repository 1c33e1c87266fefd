/*
 * Adapts an RxJava Observer to four callbacks. Subclasses must implement onSuccess and may
 * override onFinish, onFail and onException. onNext hands the item to onSuccess, while onError
 * sorts the throwable by type into a network or parse reason, a server failure message or an empty
 * success; every path then ends in onFinish. By default failures and reasons show a short toast,
 * and onSubscribe and onComplete do nothing, so the Disposable is not kept here.
 */
package com.galrirex.common.net;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.orhanobut.logger.Logger;
import com.galrirex.common.net.exception.NoDataExceptionException;
import com.galrirex.common.net.exception.ServerResponseException;
import com.galrirex.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

public abstract class DefaultObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
        // onFinish follows each item, so a single-item Observable gets it once per successful
        // call.
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        Logger.e("Retrofit", e.getMessage());

        if (e instanceof HttpException) { //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) { //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) { //  连接超时
            // SocketTimeoutException extends InterruptedIOException, so connect and read timeouts
            // both land here.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else if (e instanceof ServerResponseException) {  //服务器返回的错误

            onFail(e.getMessage());
        } else if (e instanceof NoDataExceptionException) {
            // A missing payload counts as success: onSuccess gets null, so every onSuccess must
            // accept null data.
            onSuccess(null);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinish();
    }

    @Override
    public void onComplete() {


    }

    public abstract void onSuccess(T data);

    public void onFinish(){

    }

    public void onFail(String message) {
        ToastUtil.showShort(message);
    }

    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                ToastUtil.showShort("网络连接失败,请检查网络");
                break;

            case CONNECT_TIMEOUT:
                ToastUtil.showShort( "连接超时,请稍后再试");
                break;

            case BAD_NETWORK:
                ToastUtil.showShort("服务器异常");
                break;

            case PARSE_ERROR:
                ToastUtil.showShort("解析服务器响应数据失败");
                break;
            default:
                ToastUtil.showShort("未知错误");
                break;
        }
    }

    /**
     * 请求异常的原因
     */
    public enum ExceptionReason {
        /**解析数据失败*/
        PARSE_ERROR,
        /**网络问题*/
        BAD_NETWORK,
        /**连接错误*/
        CONNECT_ERROR,
        /**连接超时*/
        CONNECT_TIMEOUT,
        /**未知错误*/
        UNKNOWN_ERROR
    }
}
