package com.dalralio.common.utils;

import com.draratro.common.commonutils.TimeUtil;

public class TimeUtils {

    /**
     * Now, as yyyy-MM-dd HH:mm:ss.
     */
    public String getNow() {
        return TimeUtil.getStringByFormat(System.currentTimeMillis());
    }
}
