/*
 * Binds the email verification banner layout, whose root is a ConstraintLayout holding an image
 * and two FontTextViews. inflate inflates the layout without attaching it, optionally adds it to
 * the parent, and passes it to bind. bind checks iv_email, tv_email_verification_msg and
 * tv_send_verifcation_email in that order and throws a NullPointerException naming the first
 * absent id, so a returned binding has all three views.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutEmailVerificationBannerBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers can use ConstraintLayout methods on
   * the banner without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final FontTextView tvEmailVerificationMsg;

  @NonNull
  public final FontTextView tvSendVerifcationEmail;

  private TransportationLayoutEmailVerificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmail, @NonNull FontTextView tvEmailVerificationMsg,
      @NonNull FontTextView tvSendVerifcationEmail) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.tvEmailVerificationMsg = tvEmailVerificationMsg;
    this.tvSendVerifcationEmail = tvSendVerifcationEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutEmailVerificationBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutEmailVerificationBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only resolves the root's layout parameters; attaching happens in the
    // next step, so the view handed to bind is the banner root and not the parent.
    View root = inflater.inflate(R.layout.transportation_layout_email_verification_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationLayoutEmailVerificationBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_email;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      // Checked only after iv_email was found, so a message naming this id means the image view is
      // present.
      id = R.id.tv_email_verification_msg;
      FontTextView tvEmailVerificationMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerificationMsg == null) {
        break missingId;
      }

      id = R.id.tv_send_verifcation_email;
      FontTextView tvSendVerifcationEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvSendVerifcationEmail == null) {
        break missingId;
      }

      // This cast needs a ConstraintLayout root, unlike the LinearLayout-rooted bindings above;
      // any other root type throws ClassCastException.
      return new TransportationLayoutEmailVerificationBannerBinding((ConstraintLayout) rootView,
          ivEmail, tvEmailVerificationMsg, tvSendVerifcationEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
