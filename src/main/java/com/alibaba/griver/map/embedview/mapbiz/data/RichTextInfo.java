/*
 * Builds one Android spannable string from a list of text pieces, each with its own color string.
 * Each non-empty piece is appended in order and its character range saved as a StringInfo, then a
 * foreground color span is set over each saved range. equals and hashCode are based on desc and
 * descColor.
 */
package com.alibaba.griver.map.embedview.mapbiz.data;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RichTextInfo implements Serializable {
    public String desc;
    public String descColor;

    public static SpannableStringBuilder getRichTextInfoString(List<RichTextInfo> richTextInfos) {
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        if (richTextInfos == null || richTextInfos.isEmpty()) {
            return ssb;
        }

        StringBuilder sb = new StringBuilder("");
        List<StringInfo> stringInfos = new ArrayList<StringInfo>();
        int lastIndex = 0;
        for (RichTextInfo info : richTextInfos) {
            // Null or empty pieces add neither text nor a span; e.g. pieces "ab", "", "cd" give
            // ranges 0-2 and 2-4.
            if (info == null || TextUtils.isEmpty(info.desc)) {
                continue;
            }
            sb.append(info.desc);
            stringInfos.add(StringInfo.initStringInfo(lastIndex, lastIndex + info.desc.length(), info.descColor));
            lastIndex = lastIndex + info.desc.length();
        }
        // The text goes in first, because setSpan needs its range to already exist in the builder.
        ssb.append(sb.toString());

        for (StringInfo stringInfo : stringInfos) {
            ssb.setSpan(new ForegroundColorSpan(stringInfo.color), stringInfo.start, stringInfo.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RichTextInfo)) {
            return false;
        }

        RichTextInfo other = (RichTextInfo)o;
        return TextUtils.equals(this.desc ,other.desc)
               && TextUtils.equals(this.descColor,other.descColor);
    }

    @Override
    public int hashCode() {
        return (this.desc+this.descColor).hashCode();
    }
}
