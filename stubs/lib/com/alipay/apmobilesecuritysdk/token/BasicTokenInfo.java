/*
 * Stand-in for the Alipay security SDK's basic device token: device id, its hash and time.
 */
package com.alipay.apmobilesecuritysdk.token;

public class BasicTokenInfo {
    private final String apdid;
    private final String hash;
    private final String timestamp;

    public BasicTokenInfo(String apdid, String hash, String timestamp) {
        this.apdid = apdid;
        this.hash = hash;
        this.timestamp = timestamp;
    }

    public String getApdid() {
        return apdid;
    }

    public String getHash() {
        return hash;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
