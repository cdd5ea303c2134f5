package com.draratro.jmd.ui.rongim;

import android.util.Patterns;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.regex.Matcher;

/**
 * Off the main thread: reads the title, description and picture of the page that the shared text
 * links to, for the link message; a text without a link, or a page that can't be read, keeps the
 * text itself as the title.
 */
class SharedTextLoader implements Runnable {
    private final SelectLastChatActivity activity;

    SharedTextLoader(SelectLastChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String text = activity.sharedText;
        activity.linkTitle = text;
        activity.linkDescription = text;
        activity.linkImageUrl = "";
        Matcher m = Patterns.WEB_URL.matcher(text);
        if (m.find()) {
            try {
                Document page = Jsoup.connect(m.group()).timeout(10000).get();
                if (!page.title().isEmpty()) {
                    activity.linkTitle = page.title();
                }
                Element description = page.selectFirst("meta[name=description]");
                if (description != null) {
                    activity.linkDescription = description.attr("content");
                }
                Element image = page.selectFirst("img[src]");
                if (image != null) {
                    activity.linkImageUrl = image.absUrl("src");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.runOnUiThread(activity::stopProgressDialog);
    }
}
