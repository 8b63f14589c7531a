package my.com.dorrevia.ewallet.commonui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import my.com.dorrevia.ewallet.commonui.R;

/**
 * Text view whose typeface comes from an asset file named by the TypefaceName XML attribute,
 * loaded from fonts/<name>.ttf.
 */
public class FontTextView extends AppCompatTextView {
    private Context context;
    private String typefaceName = "";

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //将XML文件中的TypefaceName内容取出来
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // Null when the attribute is absent; the empty check below then keeps the default
        // typeface.
        typefaceName = typedArray.getString(R.styleable.FontTextView_TypefaceName);

        try {
            if (attrs != null) {
                if (!TextUtils.isEmpty(typefaceName)) {
                    // A name with no matching asset makes createFromAsset throw; the catch leaves
                    // the default typeface in place.
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceName + ".ttf");
                    setTypeface(typeface);
                }
            }
        } catch (Exception e) {
        }
    }
}
