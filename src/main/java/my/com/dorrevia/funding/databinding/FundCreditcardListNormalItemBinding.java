/*
 * Gives typed access to the views of one credit-card list row: a bank icon, the card text, a
 * disabled marker and a selected marker. Both inflate overloads create the view tree and pass it
 * to bind. bind looks up each required child by id and calls the private constructor. bind can
 * also be used alone on a view inflated elsewhere. Every field is set once and never reassigned.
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

public final class FundCreditcardListNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCardItemView;

  @NonNull
  public final ImageView ivBank;

  @NonNull
  public final ImageView ivBankcardDisable;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final FontTextView tvBankcard;

  private FundCreditcardListNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCardItemView, @NonNull ImageView ivBank,
      @NonNull ImageView ivBankcardDisable, @NonNull ImageView ivSelected,
      @NonNull FontTextView tvBankcard) {
    this.rootView = rootView;
    this.clCardItemView = clCardItemView;
    this.ivBank = ivBank;
    this.ivBankcardDisable = ivBankcardDisable;
    this.ivSelected = ivSelected;
    this.tvBankcard = tvBankcard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundCreditcardListNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundCreditcardListNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the root itself rather than the parent, and
    // bind can cast it. A non-null parent only supplies layout params. When attachToParent is
    // true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fund_creditcard_list_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundCreditcardListNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves id naming the first missing view. For
    // example, if iv_selected is absent, tv_bankcard is never searched and the message names
    // iv_selected.
    missingId: {
      // The container is the root cast directly, not looked up, so it can never be the missing
      // view. A root of any other type throws ClassCastException here.
      ConstraintLayout clCardItemView = (ConstraintLayout) rootView;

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

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_bankcard;
      FontTextView tvBankcard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankcard == null) {
        break missingId;
      }

      return new FundCreditcardListNormalItemBinding((ConstraintLayout) rootView, clCardItemView,
          ivBank, ivBankcardDisable, ivSelected, tvBankcard);
    }
    // This line runs only after a break. getResourceName turns the numeric id into its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
