/*
 * Converts dp to pixels by multiplying by screen density and rounding to nearest.
 */
package com.github.teldenor.library;

import android.content.Context;

class DisplayUtil {

    static int dp2px(Context context, float dp) {
        if(context == null) {
            // Without a context the density is assumed to be 1.5: 10dp gives 15.5, cast to 15.
            return (int)(dp * 1.5f + 0.5f);
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
