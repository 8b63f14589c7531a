package my.com.dorrevia.ewallet.commonui.dialog.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The root view of a material-dialogs style dialog (app/dialog/BaseDialog), in no file: a plain
 * vertical layout holding the dialog's views, which BaseDialog looks up through it.
 */
public class MDRootLayout extends LinearLayout {

    public MDRootLayout(Context context) {
        this(context, null);
    }

    public MDRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
