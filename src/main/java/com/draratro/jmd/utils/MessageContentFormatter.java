package com.draratro.jmd.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/**
 * The text of a chat message as the search results show it, with every occurrence of the searched
 * words (any case) in colour.
 */
public class MessageContentFormatter {

    private static final MessageContentFormatter INSTANCE = new MessageContentFormatter();
    private static final int HIGHLIGHT = Color.rgb(0x0d, 0x99, 0xff);

    public static MessageContentFormatter getInstance() {
        return INSTANCE;
    }

    public CharSequence format(String filter, MessageContent content) {
        String text = textOf(content);
        SpannableString result = new SpannableString(text);
        if (filter == null || filter.isEmpty()) {
            return result;
        }
        String lower = text.toLowerCase();
        String needle = filter.toLowerCase();
        for (int i = lower.indexOf(needle); i >= 0; i = lower.indexOf(needle, i + needle.length())) {
            result.setSpan(new ForegroundColorSpan(HIGHLIGHT), i, i + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    private static String textOf(MessageContent content) {
        String text = null;
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content instanceof FileMessage) {
            text = ((FileMessage) content).getName();
        } else if (content instanceof RichContentMessage) {
            text = ((RichContentMessage) content).getTitle();
        }
        return text == null ? "" : text;
    }
}
