/*
 * Serves the download route for a FileManagerController host. It takes the required "path"
 * parameter from the request and hands it, with the response, to the host's download method. Each
 * request runs in one order: optional body read, path-variable lookup, parameter check, then the
 * controller call. The controller's ResponseBody is wrapped as the returned view.
 */
package com.quarerio.zxwknight.httpserver.controller;

import android.content.Context;

import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.mapping.Addition;
import com.yanzhenjie.andserver.mapping.Mapping;
import com.yanzhenjie.andserver.util.StringUtils;

import java.io.IOException;

public final class FileManagerControllerDownloadHandler extends MappingHandler {

    /**
     * The controller passed to the constructor; handle casts it to FileManagerController, so a
     * host of any other type fails with ClassCastException on the first request.
     */
    private Object mHost;

    public FileManagerControllerDownloadHandler(Object host, Mapping mapping,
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
        String param0 = request.getParameter("path");
        // A null or empty "path" ends the request with ParamMissingException("path") before the
        // controller is reached.
        if (StringUtils.isEmpty(param0))
            throw new ParamMissingException("path");

        String value0;
        // Any failure while converting the value is reported as ParamValidateException, wrapping
        // the cause.
        try {
            value0 = String.valueOf(param0);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }

        ResponseBody responseBody;
        try {
            responseBody = ((FileManagerController) mHost).download(response, value0);
        } catch (Throwable throwable) {
            throw throwable;
        }
        // The true flag marks the ResponseBody as a REST-style body to write out, not as a view
        // name to resolve.
        return new ObjectView(true, responseBody);
    }
}
