/*
 * Holds references to the views of the registration OTP verification layout: the PIN entry view
 * and the text views and pagination dots around it. inflate builds the layout and passes the root
 * to bind. bind looks up nine required children in order and builds the instance only when every
 * one is found. Otherwise it throws with the name of the first missing id.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.user.R;
import my.com.dorrevia.user.widget.PaginationDotsView;

public final class UserActivityRegistrationOtpVerificationBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, cast once all lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain View; no nested binding is created for it.
   */
  @NonNull
  public final View includeTitle;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final FontTextView otpTitleEnterOtp;

  @NonNull
  public final FontTextView otpTvHittext;

  @NonNull
  public final FontTextView registrationOtpVerificationErrorTv;

  @NonNull
  public final PinCodeView registrationOtpVerificationPcv;

  @NonNull
  public final FontTextView registrationOtpVerificationResendBtn;

  @NonNull
  public final FontTextView registrationOtpVerificationSubTv;

  @NonNull
  public final PaginationDotsView registrationPdl;

  /**
   * Private; instances come only from bind, so every field is non-null once construction returns.
   */
  private UserActivityRegistrationOtpVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull View includeTitle, @NonNull LinearLayout mainLayout,
      @NonNull FontTextView otpTitleEnterOtp, @NonNull FontTextView otpTvHittext,
      @NonNull FontTextView registrationOtpVerificationErrorTv,
      @NonNull PinCodeView registrationOtpVerificationPcv,
      @NonNull FontTextView registrationOtpVerificationResendBtn,
      @NonNull FontTextView registrationOtpVerificationSubTv,
      @NonNull PaginationDotsView registrationPdl) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.mainLayout = mainLayout;
    this.otpTitleEnterOtp = otpTitleEnterOtp;
    this.otpTvHittext = otpTvHittext;
    this.registrationOtpVerificationErrorTv = registrationOtpVerificationErrorTv;
    this.registrationOtpVerificationPcv = registrationOtpVerificationPcv;
    this.registrationOtpVerificationResendBtn = registrationOtpVerificationResendBtn;
    this.registrationOtpVerificationSubTv = registrationOtpVerificationSubTv;
    this.registrationPdl = registrationPdl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityRegistrationOtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its XML layout params are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityRegistrationOtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated for it, while attachToRoot stays
    // false so the inflated root, not parent, is what gets bound.
    View root = inflater.inflate(R.layout.user_activity_registration_otp_verification, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityRegistrationOtpVerificationBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports which one is missing.
    int id;
    // Each null result breaks to the throw after the block; the return inside is reached only when
    // all nine lookups succeed.
    missingId: {
      id = R.id.include_title;
      // findChildViewById searches below rootView, so this id must belong to a descendant, not to
      // the root itself.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.otp_title_enter_otp;
      FontTextView otpTitleEnterOtp = ViewBindings.findChildViewById(rootView, id);
      if (otpTitleEnterOtp == null) {
        break missingId;
      }

      id = R.id.otp_tv_hittext;
      FontTextView otpTvHittext = ViewBindings.findChildViewById(rootView, id);
      if (otpTvHittext == null) {
        break missingId;
      }

      id = R.id.registration_otp_verification_error_tv;
      FontTextView registrationOtpVerificationErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationOtpVerificationErrorTv == null) {
        break missingId;
      }

      id = R.id.registration_otp_verification_pcv;
      PinCodeView registrationOtpVerificationPcv = ViewBindings.findChildViewById(rootView, id);
      if (registrationOtpVerificationPcv == null) {
        break missingId;
      }

      id = R.id.registration_otp_verification_resend_btn;
      FontTextView registrationOtpVerificationResendBtn = ViewBindings.findChildViewById(rootView, id);
      if (registrationOtpVerificationResendBtn == null) {
        break missingId;
      }

      id = R.id.registration_otp_verification_sub_tv;
      FontTextView registrationOtpVerificationSubTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationOtpVerificationSubTv == null) {
        break missingId;
      }

      id = R.id.registration_pdl;
      PaginationDotsView registrationPdl = ViewBindings.findChildViewById(rootView, id);
      if (registrationPdl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes all lookups and then fails at this cast with
      // ClassCastException.
      return new UserActivityRegistrationOtpVerificationBinding((LinearLayout) rootView,
          includeTitle, mainLayout, otpTitleEnterOtp, otpTvHittext,
          registrationOtpVerificationErrorTv, registrationOtpVerificationPcv,
          registrationOtpVerificationResendBtn, registrationOtpVerificationSubTv,
          registrationPdl);
    }
    // Example: if only registration_otp_verification_pcv is missing, the first five lookups
    // succeed, id holds that constant, and the message ends in
    // id/registration_otp_verification_pcv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
