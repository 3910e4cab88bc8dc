// Stand-in for SoulPermission (com.qw:soulpermission, not served): the permissions of one request.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] names;

    private Permissions(String[] names) {
        this.names = names;
    }

    public static Permissions build(String... names) {
        return new Permissions(names);
    }

    public String[] getPermissionsString() {
        return names;
    }
}
