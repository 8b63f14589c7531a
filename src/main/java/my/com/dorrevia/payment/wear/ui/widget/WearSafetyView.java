package my.com.dorrevia.payment.wear.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The safety notice at the top of the watch list (ActivityWearListBinding.tvWearSafety): a text
 * view showing the protection hours left.
 */
public class WearSafetyView extends AppCompatTextView {

    public WearSafetyView(Context context) {
        super(context);
    }

    public WearSafetyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WearSafetyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
