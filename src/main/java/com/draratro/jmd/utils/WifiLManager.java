package com.draratro.jmd.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Joins and leaves the Wi-Fi network that an OBD box opens for its firmware update
 * (F4UpdateFragment, Esp32UpdateFragment), on the Android Wi-Fi manager.
 */
public class WifiLManager {

    public enum WifiEncType {
        WPA
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static void openWifi(Context context) {
        WifiManager manager = wifi(context);
        if (!manager.isWifiEnabled()) {
            manager.setWifiEnabled(true);
        }
    }

    /** Adds the network (or finds it already known) and switches to it. */
    public static boolean connectWifi(Context context, String ssid, String password, WifiEncType type) {
        WifiManager manager = wifi(context);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiEncType.WPA && !password.isEmpty()) {
            config.preSharedKey = "\"" + password + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = manager.addNetwork(config);
        return networkId != -1 && manager.enableNetwork(networkId, true);
    }

    /** The SSID of the network the phone is on, without quotes; "" when none. */
    public static String getConnectedSsid(Context context) {
        WifiInfo info = wifi(context).getConnectionInfo();
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        return info.getSSID().replace("\"", "");
    }

    public static void disconnectWifi(Context context) {
        wifi(context).disconnect();
    }

    /** Forgets the saved network of that SSID. */
    public static void removeWifi(Context context, String ssid) {
        WifiManager manager = wifi(context);
        if (manager.getConfiguredNetworks() == null) {
            return;
        }
        for (WifiConfiguration config : manager.getConfiguredNetworks()) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                manager.removeNetwork(config.networkId);
            }
        }
    }
}
