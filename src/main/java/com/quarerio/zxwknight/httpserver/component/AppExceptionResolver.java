/*
 * Turns any exception thrown while handling an API request into a JSON error reply. After logging
 * the message, it takes the status from a BasicException's own code, or 500 for any other
 * throwable, and builds the body with JsonUtils.failedJson from that status and the exception
 * message.
 */
package com.quarerio.zxwknight.httpserver.component;

import com.quarerio.zxwknight.httpserver.util.JsonUtils;
import com.quarerio.zxwknight.httpserver.util.Logger;
import com.yanzhenjie.andserver.error.BasicException;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;

/**
 * 处理api异常
 */

public class AppExceptionResolver implements ExceptionResolver {

    @Override
    public void onResolve(HttpRequest request, HttpResponse response, Throwable e) {
        Logger.e("api异常：" + e.getMessage());

        if (e instanceof BasicException) {
            response.setStatus(((BasicException) e).getStatusCode());
        } else {
            response.setStatus(500);
        }
        String json = JsonUtils.failedJson(response.getStatus(), e.getMessage());
        response.setBody(new JsonBody(json));
    }
}
