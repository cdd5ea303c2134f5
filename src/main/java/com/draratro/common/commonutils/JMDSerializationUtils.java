/*
 * Builds a JSON object string from parallel key and value arrays, pairing entries by index.
 */
package com.draratro.common.commonutils;

import com.alibaba.fastjson.JSON;

import java.util.Hashtable;

public class JMDSerializationUtils {

    public static String StringToJsonStr(String[] keys, String[] values) {
        Hashtable<String, String> hashtable = new Hashtable<String, String>();
        try {
            // If values is shorter than keys, or any key or value is null, the exception is logged
            // and the pairs put so far are still serialized.
            for (int i = 0; i < keys.length; i++) {
                hashtable.put(keys[i], values[i]);
            }
        } catch (Exception e) {
            LogUtils.e("参数错误-StringToJsonStr--", e.toString());
        }
        return JSON.toJSONString(hashtable);
    }
}
