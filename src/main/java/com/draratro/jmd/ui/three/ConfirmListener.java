/*
 * Callback through which InputDeviceDialog hands the entered device id to its caller.
 */
package com.draratro.jmd.ui.three;

public interface ConfirmListener {
    void onConfirm(String devid);
}
