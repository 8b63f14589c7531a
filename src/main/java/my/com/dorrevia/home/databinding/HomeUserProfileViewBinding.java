/*
 * Gives callers the avatar image and three notification icons of the home_user_profile_view layout
 * as typed fields on one object. The tree is either inflated here or supplied to bind, and in both
 * cases bind resolves the four ids in order before the private constructor stores them. A layout
 * missing any of them, or a root that is not a ConstraintLayout, makes bind throw instead of
 * returning a partial binding.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.CircleImageView;

import my.com.dorrevia.home.R;

public final class HomeUserProfileViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircleImageView, so bind needs the view under home_iv_aval to be of that class or
   * a subclass.
   */
  @NonNull
  public final CircleImageView homeIvAval;

  @NonNull
  public final ImageView homeIvCdpNotifcation;

  @NonNull
  public final ImageView homeIvEkycNotification;

  @NonNull
  public final ImageView homeIvNotifcation;

  private HomeUserProfileViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView homeIvAval, @NonNull ImageView homeIvCdpNotifcation,
      @NonNull ImageView homeIvEkycNotification, @NonNull ImageView homeIvNotifcation) {
    this.rootView = rootView;
    this.homeIvAval = homeIvAval;
    this.homeIvCdpNotifcation = homeIvCdpNotifcation;
    this.homeIvEkycNotification = homeIvEkycNotification;
    this.homeIvNotifcation = homeIvNotifcation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeUserProfileViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeUserProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the inflated root; attaching, when asked for, is
    // done by addView below.
    View root = inflater.inflate(R.layout.home_user_profile_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUserProfileViewBinding bind(@NonNull View rootView) {
    // The last looked-up id is kept so a missing view can be reported by name.
    int id;
    // The four ids are tried from home_iv_aval to home_iv_notifcation; the first one that is
    // absent stays in id and is named in the exception.
    missingId: {
      id = R.id.home_iv_aval;
      CircleImageView homeIvAval = ViewBindings.findChildViewById(rootView, id);
      if (homeIvAval == null) {
        break missingId;
      }

      id = R.id.home_iv_cdp_notifcation;
      ImageView homeIvCdpNotifcation = ViewBindings.findChildViewById(rootView, id);
      if (homeIvCdpNotifcation == null) {
        break missingId;
      }

      id = R.id.home_iv_ekyc_notification;
      ImageView homeIvEkycNotification = ViewBindings.findChildViewById(rootView, id);
      if (homeIvEkycNotification == null) {
        break missingId;
      }

      id = R.id.home_iv_notifcation;
      ImageView homeIvNotifcation = ViewBindings.findChildViewById(rootView, id);
      if (homeIvNotifcation == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all four children are found.
      return new HomeUserProfileViewBinding((ConstraintLayout) rootView, homeIvAval,
          homeIvCdpNotifcation, homeIvEkycNotification, homeIvNotifcation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
