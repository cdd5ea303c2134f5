/*
 * Stand-in for the Alipay security SDK's full device token: the basic token plus terminal and
 * device ids.
 */
package com.alipay.apmobilesecuritysdk.token;

public class TokenInfo extends BasicTokenInfo {
    private final String tid;
    private final String utdid;

    public TokenInfo(String apdid, String hash, String timestamp, String tid, String utdid) {
        super(apdid, hash, timestamp);
        this.tid = tid;
        this.utdid = utdid;
    }

    public String getTid() {
        return tid;
    }

    public String getUtdid() {
        return utdid;
    }
}
