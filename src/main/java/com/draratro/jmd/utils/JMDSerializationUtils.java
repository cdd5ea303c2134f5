/*
 * Serializes name/value pairs, matched by index, as a JSON object using a Hashtable and fastjson.
 */
package com.draratro.jmd.utils;

import com.alibaba.fastjson.JSON;

import java.util.Dictionary;
import java.util.Hashtable;

public class JMDSerializationUtils {

    public static String StringToJsonStr(String[] paramName, String[] paramValue) {
        Dictionary jsonStr = new Hashtable();

        // Any exception, such as fewer values than names, stops the filling but still returns the
        // pairs already added.
        try {
            for (int i = 0; i < paramName.length; i++) {
                jsonStr.put(paramName[i], paramValue[i]);
            }

        } catch (Exception ex) {

        }


        return JSON.toJSONString(jsonStr);
    }

}
