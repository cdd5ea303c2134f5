/*
 * Stand-in for the Sophix hot-patch SDK's status codes, as far as the stand-in reports them.
 */
package com.taobao.sophix;

public final class PatchStatus {
    public static final int MODE_LOAD = 0;
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_LOAD_RELAUNCH = 12;
    /** No patch is published for this version (the stand-in has no patch server). */
    public static final int CODE_REQ_NOUPDATE = 6;

    private PatchStatus() {
    }
}
