/*
 * Holds what is shared: title, text, link and a local image path. ShareManager passes it unchanged
 * to the chosen ChannelAction.
 */
package com.alipay.iap.android.share.model;

public class ShareContent {
    public String title;
    public String content;
    public String url;
    public String imagePath;

    @Override
    public String toString() {
        return "ShareContent {" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", imagePath='" + imagePath + '\'' +
                '}';
    }
}
