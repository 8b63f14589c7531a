/*
 * Single-method callback that receives a parent view and one child view.
 */
package my.com.dorrevia.ewallet.utils.keyboardutils;

import android.view.View;

public interface OnScrollViewKeepOutNoUtilsListener {

    void onKeepOut(View parent, View child);
}
