/*
 * Binds the fund_reload_creditcard_add_itemview layout: a ConstraintLayout root holding an
 * ImageView (ivBank) and a FontTextView (tvBankcard). inflate hands the new root to bind, which
 * resolves each child by ID. It builds the binding only once every child is found, and otherwise
 * fails naming the missing ID.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundReloadCreditcardAddItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final FontTextView tvBankcard;

  private FundReloadCreditcardAddItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBank, @NonNull FontTextView tvBankcard) {
    this.rootView = rootView;
    this.ivBank = ivBank;
    this.tvBankcard = tvBankcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundReloadCreditcardAddItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundReloadCreditcardAddItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and gets parent's layout params. The later addView attaches it
    // and assumes parent is non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_reload_creditcard_add_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundReloadCreditcardAddItemviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID held in id.
    int id;
    missingId: {
      id = R.id.iv_bank;
      // Lookups run in field order, so if both children are missing the reported ID is iv_bank,
      // the first one checked.
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.tv_bankcard;
      FontTextView tvBankcard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcard == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children have been found.
      return new FundReloadCreditcardAddItemviewBinding((ConstraintLayout) rootView, ivBank,
          tvBankcard);
    }
    // id holds whichever lookup failed, and getResourceName turns that integer into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
