/*
 * Wraps one string in a SpannableStringBuilder. Color and absolute size spans can be chained onto
 * it, each covering the whole text.
 */
package my.com.dorrevia.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;

public class StyledText {
    private final String text;
    private final SpannableStringBuilder spannable;

    public StyledText(String text) {
        // Null or empty input becomes "", so text.length() is 0 and every later span is
        // zero-length.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        this.text = text;
        this.spannable = new SpannableStringBuilder();
        spannable.append(text);
    }

    public StyledText setColor(@ColorInt int color) {
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at its edges, such
        // as the next piece SpannableTextBuilder appends.
        spannable.setSpan(new ForegroundColorSpan(color),
                0,
                this.text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public StyledText setTextSize(int size) {
        // The one-argument AbsoluteSizeSpan reads size as pixels, not sp.
        spannable.setSpan(new AbsoluteSizeSpan(size),
                0,
                this.text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return spannable;
    }
}
