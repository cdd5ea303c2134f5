/*
 * Sends statistics records and retries one saved record. run first resends any record left in
 * preferences, removing it once send returns non-null. It then sends the record given at
 * construction; if that send throws an IOException, the record is stored for a later run, and any
 * other failure is dropped.
 */
package com.alipay.sdk.app.statistic;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.util.PreferenceUtil;

import java.io.IOException;

import lib.sdk.pay.net.stat.StatisticClient;

final class StatisticRecordTask implements Runnable {
    final String s;
    final Context context;

    StatisticRecordTask(Context context, String s) {
        this.context = context;
        this.s = s;
    }

    @Override
    public final void run() {
        StatisticClient l = new StatisticClient();
        try {
            String sx = PreferenceUtil.getString(context, "alipay_cashier_statistic_record", null);
            if (!TextUtils.isEmpty(sx) && l.send(context, sx) != null) {
                PreferenceUtil.remove(context, "alipay_cashier_statistic_record");
            }
        } catch (Throwable t) {
        }
        try {
            if (!TextUtils.isEmpty(s)) {
                l.send(context, s);
            }
        } catch (IOException io) {
            // Only one pending record is kept, so saving here replaces any record still stored.
            PreferenceUtil.putString(context, "alipay_cashier_statistic_record", s);
        } catch (Throwable i) {
        }
    }
}
