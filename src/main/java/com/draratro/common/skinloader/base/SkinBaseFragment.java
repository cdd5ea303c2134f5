package com.draratro.common.skinloader.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.draratro.common.skinloader.load.SkinManager;

/**
 * A fragment whose skinnable views are tracked by its screen (see SkinBaseActivity).
 */
public class SkinBaseFragment extends Fragment {

    public void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        if (getActivity() instanceof SkinBaseActivity) {
            ((SkinBaseActivity) getActivity()).dynamicAddSkinEnableView(view, attrName, attrValueResId);
        } else {
            SkinManager.getInstance().applySkin(view, attrName, attrValueResId);
        }
    }
}
