/*
 * Binds the fund_item_gift_category_title layout, whose root is itself a FontTextView with no
 * children looked up, so the binding holds only that root.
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

public final class FundItemGiftCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final FontTextView rootView;

  private FundItemGiftCategoryTitleBinding(@NonNull FontTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemGiftCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemGiftCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_item_gift_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemGiftCategoryTitleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path. A null root is the only check, reported
    // with the message rootView, and a root of another class fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FundItemGiftCategoryTitleBinding((FontTextView) rootView);
  }
}
