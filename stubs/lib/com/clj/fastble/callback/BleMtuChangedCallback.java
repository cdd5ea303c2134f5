package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Stand-in for FastBle's MTU callback. */
public abstract class BleMtuChangedCallback {
    public abstract void onsetMTUFailure(BleException exception);

    public abstract void onMtuChanged(int mtu);
}
