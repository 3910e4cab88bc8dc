/*
 * Keeps one message converter per group name and sets it on the Register when that group is set
 * up; only "default" is filled, with the app's converter.
 */
package com.yanzhenjie.andserver.register;

import android.content.Context;

import com.quarerio.zxwknight.httpserver.component.AppMessageConverter;
import com.yanzhenjie.andserver.framework.MessageConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the message converter of each server group.
 */
public final class ConverterRegister implements OnRegister {
    private Map<String, MessageConverter> mMap;

    public ConverterRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppMessageConverter());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        MessageConverter converter = mMap.get(group);
        // Any other group gets null here, so setConverter is never called for it.
        if (converter != null) {
            register.setConverter(converter);
        }
    }
}
