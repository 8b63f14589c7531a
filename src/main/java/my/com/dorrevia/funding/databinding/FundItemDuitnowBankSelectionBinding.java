/*
 * Provides typed access to a selectable row of two ImageViews and two FontTextViews. inflate
 * builds the row from its layout resource and hands the root to bind, which resolves each child by
 * ID. It then wraps them in a holder whose public final fields never change after construction. A
 * caller can also skip inflate and pass an existing tree to bind, which throws if any child is
 * missing.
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

public final class FundItemDuitnowBankSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemDuitnow;

  @NonNull
  public final ImageView ivSelectedIndicator;

  @NonNull
  public final FontTextView tvDescription;

  @NonNull
  public final FontTextView tvTitle;

  private FundItemDuitnowBankSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemDuitnow, @NonNull ImageView ivSelectedIndicator,
      @NonNull FontTextView tvDescription, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivItemDuitnow = ivItemDuitnow;
    this.ivSelectedIndicator = ivSelectedIndicator;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemDuitnowBankSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root with no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemDuitnowBankSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params; the
    // add is done below, and a true flag with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.fund_item_duitnow_bank_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemDuitnowBankSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_item_duitnow;
      ImageView ivItemDuitnow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemDuitnow == null) {
        break missingId;
      }

      // When several children are missing, the lookup order decides which one the message names:
      // iv_item_duitnow first, then this one, then the two texts.
      id = R.id.iv_selected_indicator;
      ImageView ivSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FontTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a different root type passes every lookup and
      // then throws ClassCastException here.
      return new FundItemDuitnowBankSelectionBinding((ConstraintLayout) rootView, ivItemDuitnow,
          ivSelectedIndicator, tvDescription, tvTitle);
    }
    // Because id is reassigned before each search, it holds the failed ID when the block is left;
    // the message carries its full resource name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
