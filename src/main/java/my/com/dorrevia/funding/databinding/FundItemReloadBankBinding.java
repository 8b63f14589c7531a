/*
 * Binds the fund_item_reload_bank layout to a ConstraintLayout root that holds two images and two
 * text views. Both inflate overloads inflate the layout and then call bind, which a caller may
 * also use directly on an inflated view. bind finds the children in field order and stores them in
 * final public fields. If any child is missing, it throws a NullPointerException naming the first
 * absent id.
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

public final class FundItemReloadBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBankLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvBankName;

  @NonNull
  public final FontTextView tvDisableReason;

  private FundItemReloadBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBankLogo, @NonNull ImageView ivRight,
      @NonNull FontTextView tvBankName, @NonNull FontTextView tvDisableReason) {
    this.rootView = rootView;
    this.ivBankLogo = ivBankLogo;
    this.ivRight = ivRight;
    this.tvBankName = tvBankName;
    this.tvDisableReason = tvDisableReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemReloadBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemReloadBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach the root; the parent only supplies layout parameters,
    // and the explicit addView below does the attaching when requested.
    View root = inflater.inflate(R.layout.fund_item_reload_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemReloadBankBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // The lookup result is assigned straight to the declared type. A view with a matching id but
      // a different class fails with ClassCastException at that assignment, not with the
      // missing-view error.
      id = R.id.iv_bank_logo;
      ImageView ivBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBankLogo == null) {
        break missingId;
      }

      // If iv_bank_logo is found but iv_right is missing, id is R.id.iv_right when the block is
      // left, so the message names iv_right and neither text view is searched.
      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      FontTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_disable_reason;
      FontTextView tvDisableReason = ViewBindings.findChildViewById(rootView, id);
      if (tvDisableReason == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found, so it fails as
      // ClassCastException for a root that is not a ConstraintLayout.
      return new FundItemReloadBankBinding((ConstraintLayout) rootView, ivBankLogo, ivRight,
          tvBankName, tvDisableReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
