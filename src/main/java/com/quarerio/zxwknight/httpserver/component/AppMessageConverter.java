/*
 * Converts between HTTP bodies and Java objects as JSON. Outgoing values are serialized with
 * fastjson into a JsonBody whatever media type is requested; incoming streams are read fully into
 * a string and parsed by JsonUtils.parseJson into the requested type.
 */
package com.quarerio.zxwknight.httpserver.component;

import com.alibaba.fastjson.JSON;
import com.quarerio.zxwknight.httpserver.util.JsonUtils;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 *请求参数、返回值转换器
 */

public class AppMessageConverter implements MessageConverter {

    @Override
    public ResponseBody convert(Object object, MediaType mediaType) {
        return new JsonBody(JSON.toJSONString(object));
    }

    @Override
    public <T> T convert(InputStream stream, MediaType mediaType, Type type) throws IOException {
        // A null media type, or one without a charset, falls back to IOUtils.toString's default
        // decoding; otherwise the declared charset is used.
        Charset contentCharset = mediaType == null ? null : mediaType.getCharset();
        if (contentCharset == null) {
            return JsonUtils.parseJson(IOUtils.toString(stream), type);
        } else {
            return JsonUtils.parseJson(IOUtils.toString(stream, contentCharset), type);
        }
    }
}
