/*
 * Only holds the callback type that PermissionsUtils calls once per request with the code, a
 * permission name and the status.
 */
package com.callalor.common.permissions;

/**
 * Permission answers: result 1 granted, 2 denied (the app may ask again), 0 denied for good.
 */
public interface PermissionsInterface {

    interface OnPermissionsResult {
        void PermissionResult(int permissionCode, String permission, int result);
    }
}
