/*
 * permissions starts as an empty array, so reading it before any set yields no permissions rather
 * than null; requestCode stays 0 until set.
 */
package com.yy.android.webapp.jsbridge.basefunchandler;

/**
 * A view asks its screen to request runtime permissions.
 */
public class YYWebAppRequestPermissions {
    private String[] permissions = new String[0];
    private int requestCode;

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
