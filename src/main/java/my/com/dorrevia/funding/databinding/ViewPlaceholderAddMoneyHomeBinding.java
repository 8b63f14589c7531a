/*
 * Wraps the view_placeholder_add_money_home layout, whose root is a ShimmerFrameLayout and which
 * exposes no child fields. Both inflate overloads end in bind, which only checks the root for null
 * and casts it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import my.com.dorrevia.funding.R;

public final class ViewPlaceholderAddMoneyHomeBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ViewPlaceholderAddMoneyHomeBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaceholderAddMoneyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaceholderAddMoneyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.view_placeholder_add_money_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaceholderAddMoneyHomeBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is the only failure named here. A root of another
    // type fails the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    return new ViewPlaceholderAddMoneyHomeBinding((ShimmerFrameLayout) rootView);
  }
}
