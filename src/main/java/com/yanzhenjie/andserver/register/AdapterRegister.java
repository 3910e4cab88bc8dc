/*
 * Maps server group names to the handler adapters each group serves, and hands a group's adapters
 * to the Register when that group is set up. Only the "default" group has an entry, holding a
 * single file-manager controller adapter.
 */
package com.yanzhenjie.andserver.register;

import android.content.Context;

import com.quarerio.zxwknight.httpserver.controller.FileManagerControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the request adapters of each server group (AndServer loads every OnRegister of this
 * package when a server starts).
 */
public final class AdapterRegister implements OnRegister {
    /**
     * Filled once in the constructor and only read afterwards; get returns null for any group that
     * has no entry.
     */
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new FileManagerControllerAdapter());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerAdapter> list = mMap.get(group);
        // A group with no entry, or with an empty list, adds nothing instead of failing on null.
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
