/*
 * Fluent wrapper that joins plain and StyledText pieces into one SpannableStringBuilder, in the
 * order they are appended.
 */
package my.com.dorrevia.common.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class SpannableTextBuilder {

    private final SpannableStringBuilder builder;


    public SpannableTextBuilder() {
        builder = new SpannableStringBuilder();
    }

    public SpannableTextBuilder appendText(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpannableTextBuilder appendStyled(StyledText text) {
        builder.append(text.build());
        return this;
    }

    /**
     * Returns the internal builder itself, not a copy, so later appends also change the Spanned
     * that was already returned.
     */
    public Spanned build() {
        return builder;
    }

}
