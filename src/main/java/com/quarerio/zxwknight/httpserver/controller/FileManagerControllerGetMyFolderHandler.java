/*
 * Serves the my-folder route: it takes no parameters and forwards only the response to the host
 * FileManagerController's getMyFolder, returning its result as a REST-style ObjectView. The common
 * steps still run first: the body read for methods that allow a body, and the path-variable lookup
 * for the request path. This handler therefore keeps the same order as its sibling handlers.
 */
package com.quarerio.zxwknight.httpserver.controller;

import android.content.Context;

import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.mapping.Addition;
import com.yanzhenjie.andserver.mapping.Mapping;

import java.io.IOException;

public final class FileManagerControllerGetMyFolderHandler extends MappingHandler {

    /**
     * Host controller, cast to FileManagerController on every request; a host of another type
     * fails with ClassCastException.
     */
    private Object mHost;

    public FileManagerControllerGetMyFolderHandler(Object host, Mapping mapping,
                                                   Addition addition, boolean isAsync) {
        super(host, mapping, addition, isAsync);
        this.mHost = host;
    }

    @Override
    public View handle(HttpRequest request, HttpResponse response) throws IOException {
        Context context = (Context) request.getAttribute("android.context");

        String path = request.getPath();
        HttpMethod method = request.getMethod();

        Object messageConverter = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (messageConverter != null && messageConverter instanceof MessageConverter)
            converter = (MessageConverter) messageConverter;

        MultipartRequest multipartReq = request instanceof MultipartRequest
                ? (MultipartRequest) request
                : null;

        if (method.allowBody()) {
            request.getBody();
        }

        getPathVariable(path);

        Object result;
        try {
            result = ((FileManagerController) mHost).getMyFolder(response);
        } catch (Throwable throwable) {
            throw throwable;
        }
        // The true flag marks the result as a response body, not a view name.
        return new ObjectView(true, result);
    }
}
