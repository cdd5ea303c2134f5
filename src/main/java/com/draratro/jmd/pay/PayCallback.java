/*
 * Receives the string map returned by one payment attempt.
 */
package com.draratro.jmd.pay;

import java.util.Map;

public interface PayCallback {
    /**
     * 支付结果回调
     *
     * @param payResult
     */
    void onPayResult(Map<String, String> payResult);
}
