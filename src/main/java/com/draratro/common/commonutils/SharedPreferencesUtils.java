/*
 * Reads and writes typed values in SharedPreferences files. setParam and getParam pick the typed
 * put or get from the runtime class of the value or default. The login helpers all go through them
 * with String values in the "login" file of BaseApplication's context, and other helpers read the
 * "language_type" and "show_ad" files. The static fileName is set by the login writers but read by
 * no method here.
 */
package com.draratro.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draratro.common.baseapp.BaseApplication;

public class SharedPreferencesUtils {
    private static String fileName = "";
    public static void setFileName(String fileName) {
        SharedPreferencesUtils.fileName = fileName;
    }
    /**
     * Only String, Integer, Boolean, Float and Long values are written; any other type reaches
     * commit with no change. A null object throws NullPointerException at getClass.
     */
    public static void setParam(SharedPreferences sp, String key, Object object) {
        String type = object.getClass().getSimpleName();
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) object);
        }
        // commit writes to disk synchronously on the calling thread.
        edit.commit();
    }
    public static SharedPreferences getSp(Context mContext, String fileName) {
        SharedPreferences sp = mContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * The default's class selects the getter, so the stored value must match it. With a default of
     * "", an int stored under the key makes getString throw ClassCastException. Defaults of
     * unsupported types return null.
     */
    public static Object getParam(SharedPreferences sp, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }
        return null;
    }


    /**
     * Each of the twenty keys is overwritten with an empty string rather than removed. Afterwards
     * reads return "" and isLogin is false. Every setParam call commits separately, so this makes
     * twenty synchronous writes.
     */
    public static void clearLoginPreferences() {
        SharedPreferences sp= BaseApplication.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        setFileName("login");
        setParam(sp,"username", "");
        setParam(sp,"password", "");
        setParam(sp,"imtoken", "");
        setParam(sp,"uuid", "");
        setParam(sp,"avatar", "");
        setParam(sp,"nickName", "");
        setParam(sp,"jmdtoken", "");
        setParam(sp,"luncher_img", "");
        setParam(sp,"email", "");
        setParam(sp,"type", "");
        setParam(sp,"areacode", "");
        setParam(sp,"areaname", "");
        setParam(sp,"phone", "");
        setParam(sp,"Unread", "");
        setParam(sp,"isAdmin", "");
        setParam(sp,"devid", "");
        setParam(sp,"isRegistration", "");
        setParam(sp,"isRegist", "");
        setParam(sp,"apkPath", "");
        setParam(sp,"isShowUserPro", "");
    }
    public static void saveLoginPreferences(String key,String content) {
        SharedPreferences sp= BaseApplication.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        setFileName("login");
        setParam(sp,key, content);
    }
    public static String getLoginPreferences(String key){
        SharedPreferences sp= BaseApplication.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        // A key missing from the file yields the empty-string default.
        String content =  (String)getParam(sp,key ,"");
        return content;
    }
    /**
     * A null def throws NullPointerException inside getParam, since its class selects the getter.
     */
    public static String getLoginPreferences(String key,  String def){
        SharedPreferences sp= BaseApplication.getAppContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        String content =  (String)getParam(sp,key ,def);
        return content;
    }
    public static boolean isLogin() {
        // A user counts as logged in only when the stored uuid is non-empty; a missing uuid reads
        // as "" through the default.
        if(getLoginPreferences("uuid")==null || "".equals(getLoginPreferences("uuid"))){
            return false;
        }
        return true;
    }

    /**
     * Saved app language code
     * @return the stored language, "zh" if none is set
     */
    public static String getLanguage(){
        SharedPreferences lan_shared = BaseApplication.getAppContext().getSharedPreferences("language_type", Context.MODE_PRIVATE);
        return lan_shared.getString("language_type","zh");
    }
    public static int getShowAd(){
        SharedPreferences ad_shared = BaseApplication.getAppContext().getSharedPreferences("show_ad", Context.MODE_PRIVATE);
        // Returns 0 when nothing has been saved.
        return ad_shared.getInt("show_ad",0);
    }
    public static void setShowAd(int isShow){
        SharedPreferences ad_shared = BaseApplication.getAppContext().getSharedPreferences("show_ad", Context.MODE_PRIVATE);
        // apply updates memory at once and writes to disk in the background, unlike the commit
        // used by setParam.
        ad_shared.edit().putInt("show_ad",isShow).apply();
    }
}
