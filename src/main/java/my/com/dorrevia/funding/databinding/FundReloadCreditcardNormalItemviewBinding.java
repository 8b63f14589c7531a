/*
 * Binds the fund_reload_creditcard_normal_itemview layout, a ConstraintLayout root with three
 * ImageViews and two FontTextViews. The inflate overloads create the root and pass it to bind.
 * bind looks up all five children by ID in a fixed order and constructs the binding only when all
 * are present. The first absent one aborts with a NullPointerException carrying its resource name.
 * All fields are final, so a binding keeps pointing at the views it was built from.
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

public final class FundReloadCreditcardNormalItemviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivBankcardDisable;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvBankcard;

  @NonNull
  public final FontTextView tvBankcardDisable2;

  private FundReloadCreditcardNormalItemviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBank, @NonNull ImageView ivBankcardDisable, @NonNull ImageView ivRight,
      @NonNull FontTextView tvBankcard, @NonNull FontTextView tvBankcardDisable2) {
    this.rootView = rootView;
    this.ivBank = ivBank;
    this.ivBankcardDisable = ivBankcardDisable;
    this.ivRight = ivRight;
    this.tvBankcard = tvBankcard;
    this.tvBankcardDisable2 = tvBankcardDisable2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundReloadCreditcardNormalItemviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundReloadCreditcardNormalItemviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then optionally added below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fund_reload_creditcard_normal_itemview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundReloadCreditcardNormalItemviewBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its ID held in id.
    int id;
    // Suppose iv_bank and iv_bankcard_disable exist but iv_right does not. Then id is
    // R.id.iv_right when the block is left, and tv_bankcard and tv_bankcard_disable2 are never
    // looked up.
    missingId: {
      id = R.id.iv_bank;
      ImageView ivBank = ViewBindings.findChildViewById(rootView, id);
      if (ivBank == null) {
        break missingId;
      }

      id = R.id.iv_bankcard_disable;
      ImageView ivBankcardDisable = ViewBindings.findChildViewById(rootView, id);
      if (ivBankcardDisable == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_bankcard;
      FontTextView tvBankcard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcard == null) {
        break missingId;
      }

      id = R.id.tv_bankcard_disable2;
      FontTextView tvBankcardDisable2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcardDisable2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all five lookups pass.
      return new FundReloadCreditcardNormalItemviewBinding((ConstraintLayout) rootView, ivBank,
          ivBankcardDisable, ivRight, tvBankcard, tvBankcardDisable2);
    }
    // Converts the failed integer ID back to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
