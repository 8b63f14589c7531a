/*
 * Gives typed access to the six views of the activity_wear_binding layout: a cancel button, four
 * text views and a Lottie animation view. inflate builds the tree and passes it to bind. bind
 * checks each id in declaration order and only then constructs the instance, so every public field
 * is non-null once returned. A missing id aborts with a NullPointerException carrying its resource
 * name.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.payment.R;

public final class ActivityWearBindingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnCancel;

  /**
   * Unlike in the other screens, the view under common_title_view here is a FontTextView, and it
   * is found and typed as one.
   */
  @NonNull
  public final FontTextView commonTitleView;

  @NonNull
  public final FontTextView ftvToast;

  @NonNull
  public final FontTextView ftvWearBindMsg;

  @NonNull
  public final FontTextView ftvWearBindTitle;

  @NonNull
  public final LottieAnimationView lavWear;

  private ActivityWearBindingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnCancel, @NonNull FontTextView commonTitleView,
      @NonNull FontTextView ftvToast, @NonNull FontTextView ftvWearBindMsg,
      @NonNull FontTextView ftvWearBindTitle, @NonNull LottieAnimationView lavWear) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.commonTitleView = commonTitleView;
    this.ftvToast = ftvToast;
    this.ftvWearBindMsg = ftvWearBindMsg;
    this.ftvWearBindTitle = ftvWearBindTitle;
    this.lavWear = lavWear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWearBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWearBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and attaching is done separately below; passing
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wear_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWearBindingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // All six lookups share the one error exit after this block; success returns from inside it.
    missingId: {
      // Searched first, so if several views are missing, the cancel button's id is the one
      // reported.
      id = R.id.btn_cancel;
      TButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.common_title_view;
      FontTextView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.ftv_toast;
      FontTextView ftvToast = ViewBindings.findChildViewById(rootView, id);
      if (ftvToast == null) {
        break missingId;
      }

      id = R.id.ftv_wear_bind_msg;
      FontTextView ftvWearBindMsg = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearBindMsg == null) {
        break missingId;
      }

      id = R.id.ftv_wear_bind_title;
      FontTextView ftvWearBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvWearBindTitle == null) {
        break missingId;
      }

      id = R.id.lav_wear;
      LottieAnimationView lavWear = ViewBindings.findChildViewById(rootView, id);
      if (lavWear == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityWearBindingBinding((ConstraintLayout) rootView, btnCancel,
          commonTitleView, ftvToast, ftvWearBindMsg, ftvWearBindTitle, lavWear);
    }
    // Converts the saved id into its full resource name; for example, a missing lav_wear yields a
    // message ending in id/lav_wear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
