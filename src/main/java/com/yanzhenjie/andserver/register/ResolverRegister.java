/*
 * Keeps one exception resolver per group name and sets it on the Register when that group is set
 * up; only "default" is filled, with the app's resolver.
 */
package com.yanzhenjie.andserver.register;

import android.content.Context;

import com.quarerio.zxwknight.httpserver.component.AppExceptionResolver;
import com.yanzhenjie.andserver.framework.ExceptionResolver;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the exception resolver of each server group.
 */
public final class ResolverRegister implements OnRegister {
    private Map<String, ExceptionResolver> mMap;

    public ResolverRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new AppExceptionResolver());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        ExceptionResolver resolver = mMap.get(group);
        // Any other group gets null here, so setResolver is never called for it.
        if (resolver != null) {
            register.setResolver(resolver);
        }
    }
}
