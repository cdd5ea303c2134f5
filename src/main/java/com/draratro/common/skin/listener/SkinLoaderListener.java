package com.draratro.common.skin.listener;

/**
 * Progress of SkinManager.load(path, listener).
 */
public interface SkinLoaderListener {
    void onStart();

    void onSuccess();

    void onFailed();
}
