/*
 * Callback told which view gained or lost focus; TNGEditText forwards its focus changes here.
 */
package my.com.dorrevia.ewallet.commonui.edittext;

import android.view.View;

public interface FocusChangeListener {
    void onFocusChanged(View view, boolean hasFocus);
}
