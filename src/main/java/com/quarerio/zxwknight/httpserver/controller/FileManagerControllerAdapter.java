/*
 * Builds the routing table that maps each request path and HTTP method to a handler for one shared
 * FileManagerController. The constructor fills an insertion-ordered map with eight entries: GET
 * for /list, /download and /MyFolder, and POST for /login, /create, /delete, /move and /upload.
 * Each entry pairs a Mapping with a handler built from the same host, that Mapping and a fresh
 * Addition with nothing added, and the async flag is set to true for every one. MappingAdapter
 * reads the table through getMappingMap and the controller through getHost.
 */
package com.quarerio.zxwknight.httpserver.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.mapping.Addition;
import com.yanzhenjie.andserver.mapping.Mapping;
import com.yanzhenjie.andserver.mapping.Method;
import com.yanzhenjie.andserver.mapping.Mime;
import com.yanzhenjie.andserver.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FileManagerControllerAdapter extends MappingAdapter {

    /**
     * LinkedHashMap keeps the routes in the order they are added below.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();
    /**
     * One controller instance serves every route, so any field added to it would be shared by all
     * requests.
     */
    private FileManagerController mHost = new FileManagerController();

    public FileManagerControllerAdapter() {
        {
            // Each route needs its own Mapping object, because the Mapping is the map key and
            // reusing one would overwrite the earlier entry.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/list");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerGetFileListHandler(mHost, mapping, addition, true));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/download");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerDownloadHandler(mHost, mapping, addition, true));
        }

        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/MyFolder");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerGetMyFolderHandler(mHost, mapping, addition, true));
        }

        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/login");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            // Only /login declares a produced type, JSON in UTF-8, alongside its POST rule.
            Mime produce = new Mime();
            produce.addRule("application/json;charset=UTF-8");
            mapping.setProduce(produce);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerLoginHandler(mHost, mapping, addition, true));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/create");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerCreateDirHandler(mHost, mapping, addition, true));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/delete");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerDeleteFileHandler(mHost, mapping, addition, true));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/move");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerMoveFileHandler(mHost, mapping, addition, true));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/upload");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new FileManagerControllerUploadHandler(mHost, mapping, addition, true));
        }
    }

    /**
     * Returns the live map itself, not a copy.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected FileManagerController getHost() {
        return mHost;
    }
}
