/*
 * A callback that reports a view and whether it gained or lost focus.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.view.View;

public interface OnFocusListener {
    void onFocus(View view, boolean hasFocus);
}
