/*
 * OkHttp interceptor that passes each request on and, when the response carries Set-Cookie
 * headers, stores their cookies through SPUtil under "cookies"; the response is returned
 * unchanged.
 */
package com.zd.wisetrade.utils;

import com.torvelio.base.utils.SPUtil;
import com.torvelio.base.utils.log.LogUtil;
import com.zd.wisetrade.application.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Keeps the name=value part before the first ';' of each header and joins them with ';':
        // "a=1; Path=/" and "b=2; HttpOnly" become "a=1;b=2". This replaces any stored value, and
        // responses without Set-Cookie leave the stored value as it is.
        if (!response.headers("Set-Cookie").isEmpty()) {
            StringBuilder cookieBuffer = new StringBuilder();
            for (String header : response.headers("Set-Cookie")) {
                if (cookieBuffer.length() == 0) {
                    cookieBuffer.append(header.split(";")[0]);
                } else {
                    cookieBuffer.append(";");
                    cookieBuffer.append(header.split(";")[0]);
                }
            }
            LogUtil.e("aaa");
            SPUtil.put(MyApplication.getAppContext(), "cookies", cookieBuffer.toString());
        }
        return response;
    }
}
