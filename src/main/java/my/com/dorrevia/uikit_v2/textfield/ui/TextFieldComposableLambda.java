/*
 * Captures a text field's test tags, text, colour and style so they can be passed as a
 * two-argument composable function and used later to draw the trailing text.
 */
package my.com.dorrevia.uikit_v2.textfield.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

import my.com.dorrevia.uikit_v2.textfield.model.TextFieldTestTags;

public final class TextFieldComposableLambda implements Function2 {
    public final TextFieldTestTags testTags;
    public final String text;
    /**
     * The colour travels as a packed long rather than a Color object.
     */
    public final long colorValue;
    public final TextStyle textStyle;

    public TextFieldComposableLambda(TextFieldTestTags testTags, String text, long colorValue, TextStyle textStyle) {
        this.testTags = testTags;
        this.text = text;
        this.colorValue = colorValue;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return TextFieldKt.trailingTextContent(testTags, text, colorValue, textStyle, (Composer) p1, (Integer) p2);
    }
}
