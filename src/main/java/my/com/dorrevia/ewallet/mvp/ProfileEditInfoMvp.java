/*
 * Adds no methods of its own; it combines MvpView with the callbacks of AvatarImageMvp.
 */
package my.com.dorrevia.ewallet.mvp;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface ProfileEditInfoMvp extends MvpView, AvatarImageMvp {
}
