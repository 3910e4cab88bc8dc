/*
 * Backs the file-manager HTTP routes with operations on the device's external storage root. Every
 * path a client sends is joined onto that root, and each operation that takes one first checks
 * with isInside that the canonical result stays inside the root. Listing, creating, deleting,
 * moving, downloading and uploading then work through java.io.File and the app's FileUtil and
 * CopyPasteUtil helpers. Changing operations report failure as status 500 with a small body, and
 * paths handed back to clients are relative to the root so they can be sent back unchanged.
 */
package com.quarerio.zxwknight.httpserver.controller;

import android.os.Environment;
import android.text.TextUtils;

import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.application.MyApplication;
import com.quarerio.zxwknight.httpserver.model.DirInfo;
import com.quarerio.zxwknight.httpserver.model.FileInfo;
import com.quarerio.zxwknight.httpserver.model.ReturnData;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.cookie.Cookie;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

class FileManagerController {

    /**
     * 登录
     */
    String login(HttpRequest request, HttpResponse response, String userName, String pwd) {
        request.getValidSession().setAttribute("USER.LOGIN.SIGN", true);
        response.addCookie(new Cookie("account", userName));
        return "Login successful.";
    }

    /**
     * 获取文件夹文件列表
     *
     * @param response http响应
     * @param path     文件路径
     * @return 文件列表
     */
    List<DirInfo> getFileList(HttpResponse response, String path) {
        // path is relative to this root, so an empty path lists the root itself and "Download"
        // lists rootPath + "/Download".
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        //返回禁止缓存该响应
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "no-cache");
        File file;
        if (TextUtils.isEmpty(path)) {
            //根目录
            file = new File(rootPath);
        } else {
            file = new File(rootPath + "/" + path);
        }
        List<DirInfo> resultList = new ArrayList<>();
        // A path outside the root, or one that is not a directory, yields an empty list rather
        // than an error.
        if (isInside(rootPath, file) && file.isDirectory()) {
            List<FileBean> fileList = FileUtil.getAllChildFiles(file);
            if (null != fileList && fileList.size() != 0) {
                for (FileBean fileBean : fileList) {
                    if (!fileBean.isDir()) { // 文件
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.setName(fileBean.getFileName());
                        // Stripping the root prefix gives a root-relative path: with root
                        // /storage/emulated/0, the file /storage/emulated/0/Download/a.txt is
                        // reported as /Download/a.txt.
                        fileInfo.setPath(fileBean.getFile().getAbsolutePath().substring(rootPath.length()));
                        fileInfo.setSize(fileBean.getFileSize());
                        resultList.add(fileInfo);
                    } else { // 文件夹
                        DirInfo dirInfo = new DirInfo();
                        dirInfo.setName(fileBean.getFileName());
                        // Directories carry a trailing slash, for example /Download/, while files
                        // do not.
                        dirInfo.setPath(fileBean.getFile().getAbsolutePath().substring(rootPath.length()) + "/");
                        resultList.add(dirInfo);
                    }

                }
            }
        }
        return resultList;
    }

    /**
     * 创建文件夹
     *
     * @param response http响应
     * @param path     文件地址
     * @return 是否创建成功
     */
    ResponseBody createDir(HttpResponse response, String path) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dir = new File(rootPath + "/" + path);
        // mkdirs also creates missing parents and returns false when the directory already exists,
        // so creating an existing folder answers 500.
        boolean canCreated = isInside(rootPath, dir) && dir.mkdirs();
        if (canCreated) {
            response.setStatus(200);
        } else {
            response.setStatus(500);
        }
        return new JsonBody("{}");
    }

    /**
     * 删除文件
     *
     * @param response http响应
     * @param path     文件地址
     * @return 是否删除成功
     */
    ResponseBody deleteFile(HttpResponse response, String path) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(rootPath + "/" + path);
        // isSame refuses the storage root itself even though isInside accepts it; a path that does
        // not exist also answers 500.
        if (isInside(rootPath, file) && !isSame(rootPath, file) && file.exists()) {
            FileUtil.deleteFile(file);
            response.setStatus(200);
        } else {
            response.setStatus(500);
        }
        return new JsonBody("{}");
    }

    /**
     * 移动文件（替代重命名文件）
     *
     * @param response http响应
     * @param oldPath  旧的地址
     * @param newPath  新的地址
     * @return 是否移动成功
     */
    ResponseBody moveFile(HttpResponse response, String oldPath, String newPath) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Unlike createDir and deleteFile, root and paths are joined without a separator, so
        // oldPath and newPath must start with "/", as the paths from getFileList do.
        File oldFile = new File(rootPath + oldPath);
        File newFile = new File(rootPath + newPath);
        if (!isInside(rootPath, oldFile) || !isInside(rootPath, newFile) || isSame(rootPath, oldFile)
                || !oldFile.exists() || newFile.exists()) {
            response.setStatus(500);
        } else {
            // A shared parent directory means a plain rename; the parent comparison ignores case.
            if (oldFile.getParent().equalsIgnoreCase(newFile.getParent())) {
                // 如果只是重命名文件，直接rename即可
                if (oldFile.renameTo(newFile)) {
                    response.setStatus(200);
                } else {
                    response.setStatus(500);
                }
            } else {
                // 如果是移动文件，直接copyPaste
                if (!newFile.getParentFile().exists()) {
                    newFile.getParentFile().mkdirs();
                }
                // Shared static CopyPasteUtil state is set up as a single-file cut before the
                // paste runs, and handleCopyResult clears the source after a successful copy.
                CopyPasteUtil.setmSourceFile(oldFile);
                CopyPasteUtil.setmSourceFileList(null);
                CopyPasteUtil.setIsCut(true);
                String oldPathName = oldFile.getAbsolutePath();
                // The paste goes through MainActivity.instance, which must be set, and reports
                // back through handleCopyResult.
                MainActivity.instance.pasteSingleFile(oldPathName, newFile.getAbsolutePath(), new CopyPasteUtil.OnCopyPasteCallbackListener() {
                    @Override
                    public void handleCopyProgress(boolean isDone, long fileSize, int indexInList) {

                    }

                    @Override
                    public void handleCopyResult(boolean isSuccess, String m) {
                        if (isSuccess) {
                            response.setStatus(200);
                            // 需要刷新界面
                            EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                            // As a cut, the source is deleted only after a successful copy, so a
                            // failed copy leaves the original in place.
                            if (CopyPasteUtil.getIsCut()) {
                                FileUtil.deleteFile(new File(oldPathName));
                            }
                            CopyPasteUtil.setmSourceFile(null);
                        } else {
                            response.setStatus(500);
                        }
                    }
                });
            }
        }

        return new JsonBody("{}");
    }

    /**
     * 下载文件
     *
     * @param response http响应
     * @param path     文件地址
     * @return 文件
     */
    ResponseBody download(HttpResponse response, String path) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(rootPath + path);
        try {
            // isFile rejects directories, so only regular files inside the root are streamed.
            if (isInside(rootPath, file) && file.isFile() && file.exists()) {
                FileBody body = new FileBody(file);
                response.setStatus(200);
                response.setHeader("Accept-Ranges", "bytes");
                // Advertises byte ranges, asks the client to save the body under the file's own
                // name, and disables caching.
                response.setHeader("Content-Disposition", "attachment;fileName=" + file.getName());
                response.setHeader("Expires", "0");
                response.setHeader("Cache-Control", "no-cache");
                return body;
            } else {
                response.setStatus(500);
                return new StringBody("文件不存在或已经删除");
            }
        } catch (Exception e) {
            response.setStatus(500);
            return new StringBody("下载文件异常：" + e.getMessage());
        }
    }

    /**
     * 上传文件
     *
     * @param response http响应
     * @param path     文件地址
     * @param files    待上传的文件
     * @return 空对象
     */
    ResponseBody upload(HttpResponse response, String path, MultipartFile files) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File dstFile = new File(rootPath + path);
        try {
            // path must name an existing directory inside the root; the upload keeps its
            // client-sent filename within that directory.
            if (isInside(rootPath, dstFile) && dstFile.isDirectory() && dstFile.exists()) {
                String fileName = files.getFilename();
                File dst = new File(dstFile, fileName);
                // A second containment check against the target directory rejects a filename that
                // resolves outside it, such as one containing ../, and answers 500 without writing
                // anything.
                if (isInside(dstFile.getPath(), dst)) {
                    files.transferTo(dst);
                } else {
                    response.setStatus(500);
                }
            } else {
                response.setStatus(500);
            }
        } catch (Exception e) {
            // A transferTo failure also answers 500; on success the status is left untouched.
            response.setStatus(500);
        }
        return new JsonBody("{}");
    }

    /**
     * 返回我的文件夹地址
     *
     * @param response http响应
     * @return 地址
     */
    ReturnData getMyFolder(HttpResponse response) {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The bookmarked path is made root-relative with a trailing slash, the same form
        // getFileList uses for folders; this requires that path to start with the root.
        String myFilePath = BookmarkUtil.getMyFilePath(MyApplication.getContext()).substring(rootPath.length()) + "/";
        ReturnData returnData = new ReturnData();
        returnData.setSuccess(true);
        returnData.setData(myFilePath);
        //返回禁止缓存该响应
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "no-cache");
        return returnData;
    }

    /**
     * An IOException while resolving counts as the same path, so callers refuse the operation when
     * canonicalization fails.
     */
    private static boolean isSame(String basePath, File file) {
        try {
            return new File(basePath).getCanonicalPath().equals(file.getCanonicalPath());
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison. Appending the separator
     * stops sibling names from matching: with base /storage/emulated/0, /storage/emulated/0abc is
     * outside, while the base itself and /storage/emulated/0/abc are inside. An IOException counts
     * as outside.
     */
    private static boolean isInside(String basePath, File file) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
