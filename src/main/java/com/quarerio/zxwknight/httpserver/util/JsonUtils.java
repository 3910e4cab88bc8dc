/*
 * Builds JSON text with fastjson. successfulJson and failedJson fill a ReturnData envelope with a
 * success flag, a code and either data or a message, then serialize it. toJsonString and parseJson
 * convert any object directly.
 */
package com.quarerio.zxwknight.httpserver.util;

import com.alibaba.fastjson.JSON;
import com.quarerio.zxwknight.httpserver.model.ReturnData;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * 处理成功后的json返回数据
     *
     * @param data
     * @return
     */
    public static String successfulJson(Object data) {
        ReturnData returnData = new ReturnData();
        returnData.setSuccess(true);
        // Success responses always carry code 200; failures carry whatever code the caller passes.
        returnData.setErrorCode(200);
        returnData.setData(data);
        return JSON.toJSONString(returnData);
    }
    /**
     * 请求错误时的json返回数据
     *
     * @param errorCode
     * @param errorMsg
     * @return
     */
    public static String failedJson(int errorCode, String errorMsg) {
        ReturnData returnData = new ReturnData();
        returnData.setSuccess(false);
        returnData.setErrorCode(errorCode);
        returnData.setErrorMsg(errorMsg);
        return JSON.toJSONString(returnData);
    }

    /**
     * 普通json
     * @param obj
     * @return
     */
    public static String toJsonString(Object obj) {
        return JSON.toJSONString(obj);
    }
    /**
     * The caller supplies the full reflective Type, so a generic target such as a parameterized
     * list keeps its element type; T is inferred at the call site.
     */
    public static <T> T parseJson(String str,Type type) {
        return JSON.parseObject(str, type);
    }

}
