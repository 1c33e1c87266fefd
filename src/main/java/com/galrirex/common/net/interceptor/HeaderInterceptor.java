/*
 * OkHttp interceptor that copies each outgoing request, adds a fixed set of client headers and
 * passes the copy down the chain. Device id, school id, token and user id are read fresh on every
 * call, so a new login takes effect on the next request.
 */
package com.galrirex.common.net.interceptor;

import com.galrirex.base.BaseApplication;
import com.galrirex.common.utils.SharedPreferenceUtil;
import com.galrirex.common.utils.SysUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        // header() replaces any value the caller already set under the same name rather than
        // adding a second one.
        Request request = original.newBuilder()
                .header("applicationclienttype", "3") // 请求方的类型
                .header("applicationid", "2") // 标识请求的包所属的项目
                .header("buildversion", "130") // APP版本标识
                .header("deviceuuid", SysUtils.getDeviceId(BaseApplication.getAppContext())) // 设备UUID,每个设备唯一标识
                .header("lang", "cn") // 语言标识
                .header("schoolid", ""+ SharedPreferenceUtil.getInstance().getSchoolId()) // 公司标识
                .header("token", SharedPreferenceUtil.getInstance().getToken()) // 用户身份的唯一标识
                .header("userid",""+SharedPreferenceUtil.getInstance().getUser().getUserId()) // 用户的唯一标识
                .build();

        return chain.proceed(request);
    }

}
