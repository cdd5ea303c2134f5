/*
 * Holds the token fields apdid, hash, timestamp, tid and utdid, plus an in-memory token cache
 * keyed by public key, as process-wide static state. setBasicInfo and setFullInfo copy fields in
 * from token info objects. snapshot copies them back out as a new TokenInfo, and clearAll resets
 * all of it to empty strings. isTokenValid judges freshness from times kept by TokenSettings, not
 * from these fields.
 */
package com.alipay.apmobilesecuritysdk.token;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.log.ExceptionLogger;

import java.util.HashMap;
import java.util.Map;

import lib.sdk.security.mobile.module.common.StringUtil;

/**
 * <p>apdid的内存cache<p>
 */
public final class TokenStorage {

    /**
     * Each key is the public key text prefixed with apdidTokenCache, so one token is kept per
     * public key.
     */
    private static Map<String, String> tokenCache = new HashMap<String, String>();

    private static String apdid = "";

    private static String hash = "";

    private static String timestamp = "";

    private static String tid = "";

    private static String utdid = "";

    public static synchronized void dump(){

        String content = "apdid = " + TokenStorage.apdid;
        content = "hash = " + TokenStorage.hash;
        content = "timestamp = " + TokenStorage.timestamp;
        content = "tid = " + TokenStorage.tid;
        content = "utdid = " + TokenStorage.utdid;

        for (String key : tokenCache.keySet()) {
            String tmp = key + " = " + tokenCache.get(key);
        }

    }

    /**
     * Copies only apdid, hash and timestamp, so tid and utdid keep their earlier values; a null
     * argument changes nothing.
     */
    public static synchronized void setBasicInfo(BasicTokenInfo basicInfo) {
        if (basicInfo != null) {
            apdid = basicInfo.getApdid();
            hash = basicInfo.getHash();
            timestamp = basicInfo.getTimestamp();
        }
    }

    /**
     * Overwrites all five fields from the argument; a null argument changes nothing.
     */
    public static synchronized void setFullInfo(TokenInfo fullInfo) {
        if (fullInfo != null) {
            apdid = fullInfo.getApdid();
            hash = fullInfo.getHash();
            tid = fullInfo.getTid();
            utdid = fullInfo.getUtdid();
            timestamp = fullInfo.getTimestamp();
        }
    }

    public static synchronized void cacheToken(String publicKeyBase64, String token) {
        String cacheKey = "apdidTokenCache" + publicKeyBase64;
        if (tokenCache.containsKey(cacheKey)) {
            tokenCache.remove(cacheKey);
        }
        tokenCache.put(cacheKey, token);
    }

    /**
     * get apdid token from memory cache
     */
    public static synchronized String getCachedToken(String publicKeyBase64) {
        // Never returns null: the empty string comes back both when no entry exists for this key
        // and when the cached token is null or empty.
        String cacheKey = "apdidTokenCache" + publicKeyBase64;
        if (tokenCache.containsKey(cacheKey)) {
            String apdidToken= tokenCache.get(cacheKey);
            if(StringUtil.isNotEmpty(apdidToken)){
                return apdidToken;
            }
        }
        return "";
    }
    /**
     * 检查apdidToken是否仍在有效期内，有效：true；否则：false
     */
    public static synchronized boolean isTokenValid(Context ctx, String khh) {
        // 默认有效期为一天
        long serverDuration = 86400000L;
        // A negative setting, or one that throws, keeps the default of 86400000 ms, which is one
        // day; zero is accepted, and then no token is ever valid because abs(diff) < 0 never
        // holds.
        try {
            long duration = TokenSettings.getTokenValidDuration(ctx);
            if ( duration >= 0 ){
                serverDuration = duration;
            }
        } catch (Throwable ex) {
        }

        try {
            long currenTime = System.currentTimeMillis();
            long tokenTime  = TokenSettings.getTokenTime(ctx, khh);
            // Example: with a one-day window, a token stamped 3 hours ago gives diff 10800000 and
            // is valid; because Math.abs is used, a token stamped less than a day in the future
            // also counts as valid.
            long diff = currenTime - tokenTime;

            String content = "TokenStorage::isTokenValid time " +
                    "  diff  = " + diff;
            if ( Math.abs(diff) < serverDuration) {
                return true;
            }
        } catch (Throwable ex) {
            // Any failure while reading the token time is logged, and the token is then treated as
            // invalid.
            ExceptionLogger.log(ex);
        }
        return false;
    }

    public static synchronized String getApdid() {
        return apdid;
    }

    public static void setApdid(String apdid) {
        TokenStorage.apdid = apdid;
    }

    public static synchronized String getHash() {
        return hash;
    }

    public static void setHash(String hash) {
        TokenStorage.hash = hash;
    }

    public static synchronized String getTid() {
        return tid;
    }

    public static void setTimestamp(String timestamp) {
        TokenStorage.timestamp = timestamp;
    }

    public static synchronized String getUtdid() {
        return utdid;
    }

    public static void setTid(String tid) {
        TokenStorage.tid = tid;
    }

    public static synchronized String getTimestamp() {
        return timestamp;
    }

    public static void setUtdid(String utdid) {
        TokenStorage.utdid = utdid;
    }

    /**
     * The TokenInfo constructor takes the fields in the order apdid, hash, timestamp, tid, utdid.
     */
    public static synchronized TokenInfo snapshot() {
        TokenInfo ret = new TokenInfo(TokenStorage.apdid, TokenStorage.hash, TokenStorage.timestamp, TokenStorage.tid, TokenStorage.utdid);
        return ret;
    }

    /**
     * Empties the token cache as well as the five fields, and sets them to "" rather than null,
     * which matches their starting values.
     */
    public static void clearAll() {
        tokenCache.clear();
        apdid = "";
        hash = "";
        tid = "";
        utdid = "";
        timestamp = "";
    }
}
