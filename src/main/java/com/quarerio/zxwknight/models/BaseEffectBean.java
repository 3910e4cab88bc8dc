/*
 * Compares the app's version code against a stored numeric threshold string.
 */
package com.quarerio.zxwknight.models;

import android.content.Context;

import com.quarerio.zxwknight.utils.CommonUtil;

public class BaseEffectBean {

    public String effectCode;//判断生效版本号
    public String effect;

    /**
     * 检查是否包含此版本。如果当前版本不大于此版本则代表当前版本生效。
     * @param context Context
     * @return 是否生效
     */
    public Boolean validateVersion(Context context){
        int versionCode=CommonUtil.getVersionCode(context);
        if (effectCode!=null){
            // With effectCode "12", versions up to 12 return true and 13 returns false;
            // non-numeric text throws NumberFormatException.
            if (versionCode>Integer.parseInt(effectCode)){
                return false;
            }
           return true;
        }
        return false;
    }
}
