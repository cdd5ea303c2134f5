/*
 * An Html.TagHandler for tags that Html does not handle itself; handleTag leaves output unchanged
 * for every tag.
 */
package com.draratro.jmd.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlGetter implements Html.TagHandler {

    /**
     * Some tags are not handle by default. This method will be called for unknown HTML tags.
     * @param opening tag is opening or closing
     * @param tag HTML tag
     * @param output text been added into the textview
     * @param xmlReader xmlReader
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // embed 标签暂不处理
        if (tag.equals("embed ")) {
        }
    }
}
