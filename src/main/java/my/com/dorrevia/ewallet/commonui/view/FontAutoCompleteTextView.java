/*
 * An AutoCompleteTextView that reads a typeface name from the FontTextView attributes and, when
 * the name is present, loads that font through FontSupport and applies it. A missing or empty name
 * keeps the default typeface. Any exception while loading is printed and ignored.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;

@SuppressLint("AppCompatCustomView")
public class FontAutoCompleteTextView extends AutoCompleteTextView {
    private String fontName = "";

    public FontAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public FontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        fontName = a.getString(R.styleable.FontTextView_TypefaceName);
        // Recycled right after the one attribute is read.
        a.recycle();
        try {
            if (!TextUtils.isEmpty(fontName)) {
                Typeface typeFace = FontSupport.INSTANCE.getTypeFace(context, fontName);
                setTypeface(typeFace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
