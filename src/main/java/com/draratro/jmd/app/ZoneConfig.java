/*
 * Holds one shared static string key for publishing a zone.
 */
package com.draratro.jmd.app;

/**
 * ZONE配置文件
 */

public class ZoneConfig {
    public static String publishZoneAdd = "ZONE_PUBLISH_ADD";
}
