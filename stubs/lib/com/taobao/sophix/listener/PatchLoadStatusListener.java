/*
 * Stand-in for the Sophix hot-patch SDK's patch status listener.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
