/*
 * The outcome of one dispatched permission request: every permission granted, or otherwise denied.
 */
package com.talnelio.permissiondispatcher;

public interface PermissionCallback {

    void onGranted();

    void onDenied();
}
