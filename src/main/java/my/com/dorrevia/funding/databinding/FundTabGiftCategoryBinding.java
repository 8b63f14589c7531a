/*
 * Binds the fund_tab_gift_category layout, whose root is its only view: a FontTextView exposed
 * both through getRoot and as text1. inflate hands the inflated view to bind, which null-checks
 * and casts it.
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

public final class FundTabGiftCategoryBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  @NonNull
  public final FontTextView text1;

  private FundTabGiftCategoryBinding(@NonNull FontTextView rootView,
      @NonNull FontTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTabGiftCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundTabGiftCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the addView below does that. It throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.fund_tab_gift_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundTabGiftCategoryBinding bind(@NonNull View rootView) {
    // This is a run-time null check, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    FontTextView text1 = (FontTextView) rootView;

    return new FundTabGiftCategoryBinding((FontTextView) rootView, text1);
  }
}
