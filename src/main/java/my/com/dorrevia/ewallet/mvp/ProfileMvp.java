/*
 * View contract for the profile screen. It declares navigation to edit, enrolment, reset,
 * onboarding and dashboard screens, along with face-state display and the profile image. It also
 * covers toasts with format parameters, updates to profile items and the unread inbox count, and
 * setting whole ProfileData.
 */
package my.com.dorrevia.ewallet.mvp;

import androidx.annotation.NonNull;

import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

import my.com.dorrevia.ewallet.lib.commonbiz.MvpView;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileData;
import my.com.dorrevia.ewallet.ui.newprofile.ProfileItem;

public interface ProfileMvp extends MvpView {

    void onLimit();

    void navigateEditProfile(@NonNull String editType);

    void onToResetSqa(String nric);

    void navigateEnrollForEditProfile();

    void showFaceHighlight(boolean isCond);

    void onResetFaceState();

    void onFaceRejected();

    void setProfileImage(File image);

    /**
     * The overloads let the view take the image as a File, as a CDN URL with a Glide ObjectKey
     * signature, or as an int resource.
     */
    void setProfileImage(String cdnUrl, ObjectKey key);

    void setProfileImage(int res);

    /**
     * The parameters are varargs, so the call also works with the message alone.
     */
    void showToast(String errorMessage,String... params);

    void updateProfileItems(List<ProfileItem> profileItems);

    void updateUnreadInbox(int unReadInboxCount);

	void navigateDuitNowOnboarding();

	void navigateDuitNowDashboard();

	void uapVerify(boolean isShow);

	void showDuitNowContingency();

	void setData(ProfileData data);

}
