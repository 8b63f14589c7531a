package com.torlador.uikitsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import my.com.dorrevia.ewallet.library.ui.R;

/**
 * Text view whose typeface is named by the TypefaceName XML attribute (or given to the
 * constructor) and resolved through FontSupport.
 */
public class FontTextView extends AppCompatTextView {
    private Context context;
    private String typefaceName = "";

    public FontTextView(Context context) {
        this(context, (AttributeSet) null);
    }

    public FontTextView(Context context, String typefaceName) {
        this(context, (AttributeSet) null);
        this.typefaceName = typefaceName;
        if (!TextUtils.isEmpty(typefaceName)) {
            setTypeface(FontSupport.INSTANCE.getTypeFace(context, typefaceName));
        }
    }

    /** The typeface name the view was given (empty when none). */
    public String getTypefaceName() {
        return typefaceName;
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //将XML文件中的TypefaceName内容取出来
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Null when the attribute is absent; the empty check below then keeps the default
        // typeface.
        typefaceName = typedArray.getString(R.styleable.FontTextView_TypefaceName);
        typedArray.recycle();

        try {
            if (attrs != null) {
                if (!TextUtils.isEmpty(typefaceName)) {
                    // An unknown name makes FontSupport fall back to Typeface.DEFAULT.
                    Typeface typeface = FontSupport.INSTANCE.getTypeFace(context, typefaceName);
                    setTypeface(typeface);
                }
            }
        } catch (Exception e) {
        }
    }
}
