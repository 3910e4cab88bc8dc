// Stand-in for SoulPermission (com.qw:soulpermission, not served): one permission and its state.
package com.qw.soul.permission.bean;

public class Permission {
    public final String permissionName;
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }
}
