/*
 * Starts an Alipay payment on a new thread and hands the result map to a callback.
 */
package com.draratro.jmd.pay;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付组件
 */

public class PayHelper {
    public static  void pay(final Activity activity, final String orderInfo, final PayCallback callback) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String,String> result = alipay.payV2(orderInfo,true);
                // Runs on the worker thread, not the UI thread, so the callback must post any view
                // updates back itself.
                callback.onPayResult(result);
                Log.e("支付回调",JSON.toJSONString(result));
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }



}
