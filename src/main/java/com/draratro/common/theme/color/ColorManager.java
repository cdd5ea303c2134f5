package com.draratro.common.theme.color;

import com.draratro.common.skinloader.load.SkinManager;

/**
 * Colours of the current skin (see SkinManager).
 */
public class ColorManager {
    private static final ColorManager instance = new ColorManager();

    public static ColorManager getInstance() {
        return instance;
    }

    public int getColor(int resId) {
        return SkinManager.getInstance().getColor(resId);
    }
}
