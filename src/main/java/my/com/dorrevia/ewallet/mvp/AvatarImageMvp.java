/*
 * View callbacks for loading an avatar image: the resulting File on success, or a failure with no
 * arguments.
 */
package my.com.dorrevia.ewallet.mvp;

import java.io.File;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;

public interface AvatarImageMvp extends MvpView {
    void onAvatarImageSuccess(File image);

    void onAvatarImageFailed();
}
