/*
 * Stand-in for the Alipay SDK's statistics upload. There is no statistics server: every send
 * fails with an IOException, so the caller keeps the record for a later try.
 */
package lib.sdk.pay.net.stat;

import android.content.Context;

import java.io.IOException;

public class StatisticClient {
    public Object send(Context context, String record) throws IOException {
        throw new IOException("no statistics server");
    }
}
