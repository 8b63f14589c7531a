/*
 * Wraps the fund_reload_creditcard_header layout, a single FontTextView that serves as both the
 * root and tvHeader. Inflation goes through bind, which only checks for null and casts.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundReloadCreditcardHeaderBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView tvHeader;

  private FundReloadCreditcardHeaderBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundReloadCreditcardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundReloadCreditcardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater. Passing
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.fund_reload_creditcard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundReloadCreditcardHeaderBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the @NonNull annotation does not stop a null at run
    // time. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of the wrong type shows up here as a ClassCastException.
    FontTextView tvHeader = (FontTextView) rootView;

    return new FundReloadCreditcardHeaderBinding((FontTextView) rootView, tvHeader);
  }
}
