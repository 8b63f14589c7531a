/*
 * Wraps the near_me_payment_photo_dots_layout layout. Its root LinearLayout is the only view it
 * exposes, and it looks up no child ids, so bind only checks the root and casts it.
 */
package my.com.dorrevia.near_me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.near_me.R;

public final class NearMePaymentPhotoDotsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NearMePaymentPhotoDotsLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearMePaymentPhotoDotsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearMePaymentPhotoDotsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand so the binding is rooted at the new view; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.near_me_payment_photo_dots_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearMePaymentPhotoDotsLayoutBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here by name; a root of
    // another class fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NearMePaymentPhotoDotsLayoutBinding((LinearLayout) rootView);
  }
}
