/*
 * Stand-in for RongCloud IMKit's emoji renderer: the stand-in has no emoji pictures, so the text is
 * shown as it is (system emoji stay as characters).
 */
package io.rong.imkit.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableStringBuilder(input);
    }
}
