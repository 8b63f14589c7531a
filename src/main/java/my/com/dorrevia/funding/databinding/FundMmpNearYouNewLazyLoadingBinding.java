/*
 * Holds the root LinearLayout of the second lazy-loading layout and nothing else, since no child
 * is exposed. inflate builds the view from the layout resource and passes it to bind, which only
 * null-checks and casts it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import my.com.dorrevia.funding.R;

public final class FundMmpNearYouNewLazyLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FundMmpNearYouNewLazyLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpNearYouNewLazyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpNearYouNewLazyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_mmp_near_you_new_lazy_loading, parent, false);
    // Calling with attachToParent true but a null parent fails with NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpNearYouNewLazyLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here, after the null
    // check has passed.
    return new FundMmpNearYouNewLazyLoadingBinding((LinearLayout) rootView);
  }
}
