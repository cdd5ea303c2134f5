package com.draratro.common.skinloader.load;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsSeekBar;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.draratro.common.skin.listener.SkinLoaderListener;
import com.flyco.tablayout.CommonTabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's skin: a skin file is a resource package (an APK holding resources only). While one is
 * loaded, a colour or drawable of the app is looked up by its name in the skin, and the app's own
 * resource is used where the skin lacks the name. The path of the loaded skin is kept, so that
 * load() brings it back at the next start.
 */
public class SkinManager {
    private static final String PREFS = "skin_manager";
    private static final String KEY_PATH = "skin_path";
    private static SkinManager instance;

    private Context context;
    private Resources skinResources;
    private String skinPackageName;
    private final List<OnSkinUpdateListener> listeners = new ArrayList<>();

    /**
     * Told when the skin changes, to apply it again to the views it tracks.
     */
    public interface OnSkinUpdateListener {
        void onThemeUpdate();
    }

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Loads the skin saved by the last successful load, if any.
     */
    public void load() {
        String path = prefs().getString(KEY_PATH, "");
        if (path.length() > 0) {
            load(path, null);
        }
    }

    public void load(String skinPath, SkinLoaderListener listener) {
        if (listener != null) {
            listener.onStart();
        }
        PackageInfo info = new File(skinPath).isFile()
                ? context.getPackageManager().getPackageArchiveInfo(skinPath, 0) : null;
        Resources resources = null;
        if (info != null) {
            try {
                AssetManager assets = AssetManager.class.newInstance();
                AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, skinPath);
                Resources own = context.getResources();
                resources = new Resources(assets, own.getDisplayMetrics(), own.getConfiguration());
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
        if (resources == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        skinResources = resources;
        skinPackageName = info.packageName;
        prefs().edit().putString(KEY_PATH, skinPath).apply();
        notifyUpdate();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void restoreDefaultTheme() {
        skinResources = null;
        skinPackageName = null;
        prefs().edit().remove(KEY_PATH).apply();
        notifyUpdate();
    }

    public int getColor(int resId) {
        int skinId = skinId(resId);
        return skinId == 0 ? ContextCompat.getColor(context, resId) : skinResources.getColor(skinId, null);
    }

    public Drawable getDrawable(int resId) {
        int skinId = skinId(resId);
        return skinId == 0 ? ContextCompat.getDrawable(context, resId) : skinResources.getDrawable(skinId, null);
    }

    public Drawable getMipMapDrawable(int resId) {
        return getDrawable(resId);
    }

    /**
     * The skin's resource of the same type and name, 0 when no skin is loaded or it lacks the name.
     */
    private int skinId(int resId) {
        if (skinResources == null) {
            return 0;
        }
        Resources own = context.getResources();
        return skinResources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinPackageName);
    }

    /**
     * Sets one skinnable attribute of a view from the resource resId (through the skin).
     */
    public void applySkin(View view, String attrName, int resId) {
        boolean isColor = "color".equals(context.getResources().getResourceTypeName(resId));
        switch (attrName) {
            case "background":
                if (isColor) {
                    view.setBackgroundColor(getColor(resId));
                } else {
                    view.setBackground(getDrawable(resId));
                }
                break;
            case "textColor":
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(getColor(resId));
                }
                break;
            case "thumb":
                if (view instanceof AbsSeekBar) {
                    ((AbsSeekBar) view).setThumb(getDrawable(resId));
                } else if (view instanceof Switch) {
                    ((Switch) view).setThumbDrawable(getDrawable(resId));
                }
                break;
            case "track":
                if (view instanceof Switch) {
                    ((Switch) view).setTrackDrawable(getDrawable(resId));
                }
                break;
            case "progressDrawable":
                if (view instanceof ProgressBar) {
                    ((ProgressBar) view).setProgressDrawable(getDrawable(resId));
                }
                break;
            case "tatlayout":
                if (view instanceof CommonTabLayout) {
                    ((CommonTabLayout) view).setIndicatorColor(getColor(resId));
                    ((CommonTabLayout) view).setTextSelectColor(getColor(resId));
                }
                break;
            default:
                break;
        }
    }

    public void attach(OnSkinUpdateListener listener) {
        listeners.add(listener);
    }

    public void detach(OnSkinUpdateListener listener) {
        listeners.remove(listener);
    }

    private void notifyUpdate() {
        for (OnSkinUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onThemeUpdate();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
