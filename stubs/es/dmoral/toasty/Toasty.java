// Stand-in for the Toasty library (com.github.GrenderG:Toasty, served only by JitPack); only the calls the app makes.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

/** Styled toasts; here a plain system toast with the given text and duration. */
public class Toasty {
    public static Toast normal(Context context, CharSequence message, Drawable icon, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast custom(Context context, CharSequence message, Drawable icon, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
