/*
 * Callback contract for reporting that a view gained or lost focus, passing the view and its new
 * focus state.
 */
package my.com.dorrevia.ewallet.inface;

import android.view.View;

/*********************************************************************************************
 -  Function :焦点改变监听
 ********************************************************************************************/

public interface OnFocusListener {
    void onFocusChange(View v, boolean hasFocus);
}
