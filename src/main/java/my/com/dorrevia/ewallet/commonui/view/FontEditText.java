/*
 * An AppCompatEditText that turns off keyboard suggestions and applies the typeface named in the
 * FontTextView attributes through FontSupport. If loading fails, the error is printed and the
 * default font is kept.
 */
package my.com.dorrevia.ewallet.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.torlador.uikitsdk.view.FontSupport;

import my.com.dorrevia.ewallet.library.ui.R;

public class FontEditText extends AppCompatEditText {
    private String fontName = "";

    public FontEditText(Context context) {
        this(context, null);
    }

    public FontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        fontName = a.getString(R.styleable.FontTextView_TypefaceName);
        a.recycle();
        //解决输入联想
        setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        try {
            if (!TextUtils.isEmpty(fontName)) {
                setTypeface(FontSupport.INSTANCE.getTypeFace(context, fontName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
