package com.draratro.common.skinloader.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.draratro.common.skinloader.load.SkinManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen whose views registered with dynamicAddSkinEnableView follow the skin: each is set at
 * once and again whenever SkinManager loads or restores a skin.
 */
public class SkinBaseActivity extends AppCompatActivity implements SkinManager.OnSkinUpdateListener {
    private final List<SkinView> skinViews = new ArrayList<>();

    private static class SkinView {
        final View view;
        final String attrName;
        final int resId;

        SkinView(View view, String attrName, int resId) {
            this.view = view;
            this.attrName = attrName;
            this.resId = resId;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinManager.getInstance().attach(this);
    }

    public void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        skinViews.add(new SkinView(view, attrName, attrValueResId));
        SkinManager.getInstance().applySkin(view, attrName, attrValueResId);
    }

    @Override
    public void onThemeUpdate() {
        for (SkinView skinView : skinViews) {
            SkinManager.getInstance().applySkin(skinView.view, skinView.attrName, skinView.resId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        skinViews.clear();
    }
}
