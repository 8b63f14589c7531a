/*
 * Wraps a loading layout whose root is a LinearLayout with no child views exposed, so the binding
 * holds only the root. Both inflate methods end in bind, which checks that the view is non-null
 * and casts it.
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

public final class FundMmpNearYouLazyLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FundMmpNearYouLazyLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpNearYouLazyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpNearYouLazyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the same root comes back, and addView below attaches it only
    // when asked.
    View root = inflater.inflate(R.layout.fund_mmp_near_you_lazy_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpNearYouLazyLoadingBinding bind(@NonNull View rootView) {
    // No child lookup runs here, and a root of the wrong type surfaces as ClassCastException at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FundMmpNearYouLazyLoadingBinding((LinearLayout) rootView);
  }
}
