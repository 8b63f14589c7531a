/*
 * Marker view with no callbacks of its own beyond MvpView.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface PlushTokenMvp extends MvpView {
}
