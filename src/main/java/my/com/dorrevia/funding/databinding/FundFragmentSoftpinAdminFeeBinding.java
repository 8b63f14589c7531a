/*
 * Turns the fund_fragment_softpin_admin_fee layout into a typed object with twenty public view
 * fields under a ConstraintLayout root: two RadioButtons, two ConstraintLayout containers, two
 * CommentBottomButtons, a CommonTitleView, two plain Views and twelve FontTextViews. inflate
 * builds the tree from the layout and passes its root to bind. bind resolves the ids in
 * alphabetical order and stops at the first one missing. Callers read and change the views through
 * the public fields, and the binding keeps no state beyond these final references.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundFragmentSoftpinAdminFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnContinue;

  /**
   * Typed as plain View, so any view class placed under the divider id satisfies the lookup
   * without a narrower cast; the same holds for line below.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout ntContainer;

  /**
   * radioButtonNt and radioButtonT are two unrelated references, and nothing in this binding keeps
   * only one of them checked.
   */
  @NonNull
  public final RadioButton radioButtonNt;

  @NonNull
  public final RadioButton radioButtonT;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ConstraintLayout transferContainer;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvAmountLabel;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvFeeValue;

  @NonNull
  public final FontTextView tvNtSubtitle;

  @NonNull
  public final FontTextView tvNtTitle;

  /**
   * Typed as CommentBottomButton, the same type as btnContinue, unlike the FontTextView fields
   * that share its tv prefix.
   */
  @NonNull
  public final CommentBottomButton tvRecommended;

  @NonNull
  public final FontTextView tvTotal;

  @NonNull
  public final FontTextView tvTotalLabel;

  @NonNull
  public final FontTextView tvTransferSubtitle;

  @NonNull
  public final FontTextView tvTransferTitle;

  /**
   * Parameters come in the same order in which bind finds the views. Many share the type
   * FontTextView, so swapping two arguments would still compile but attach the wrong view to a
   * field; keep this list and the call in bind in step.
   */
  private FundFragmentSoftpinAdminFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnContinue, @NonNull View divider, @NonNull View line,
      @NonNull ConstraintLayout ntContainer, @NonNull RadioButton radioButtonNt,
      @NonNull RadioButton radioButtonT, @NonNull CommonTitleView titleView,
      @NonNull ConstraintLayout transferContainer, @NonNull FontTextView tvAdminFeeLabel,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvAmountLabel,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvFeeValue,
      @NonNull FontTextView tvNtSubtitle, @NonNull FontTextView tvNtTitle,
      @NonNull CommentBottomButton tvRecommended, @NonNull FontTextView tvTotal,
      @NonNull FontTextView tvTotalLabel, @NonNull FontTextView tvTransferSubtitle,
      @NonNull FontTextView tvTransferTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.divider = divider;
    this.line = line;
    this.ntContainer = ntContainer;
    this.radioButtonNt = radioButtonNt;
    this.radioButtonT = radioButtonT;
    this.titleView = titleView;
    this.transferContainer = transferContainer;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvAmount = tvAmount;
    this.tvAmountLabel = tvAmountLabel;
    this.tvDesc = tvDesc;
    this.tvFeeValue = tvFeeValue;
    this.tvNtSubtitle = tvNtSubtitle;
    this.tvNtTitle = tvNtTitle;
    this.tvRecommended = tvRecommended;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTransferSubtitle = tvTransferSubtitle;
    this.tvTransferTitle = tvTransferTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // addView then attaches it only when asked, and it needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fund_fragment_softpin_admin_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentSoftpinAdminFeeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CommentBottomButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // If the view under nt_container were not a ConstraintLayout, this assignment would throw
      // ClassCastException instead of taking the missing-id path; the same applies to
      // transfer_container below.
      id = R.id.nt_container;
      ConstraintLayout ntContainer = ViewBindings.findChildViewById(rootView, id);
      if (ntContainer == null) {
        break missingId;
      }

      id = R.id.radio_button_nt;
      RadioButton radioButtonNt = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNt == null) {
        break missingId;
      }

      id = R.id.radio_button_t;
      RadioButton radioButtonT = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonT == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.transfer_container;
      ConstraintLayout transferContainer = ViewBindings.findChildViewById(rootView, id);
      if (transferContainer == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee_label;
      FontTextView tvAdminFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_label;
      FontTextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fee_value;
      FontTextView tvFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeValue == null) {
        break missingId;
      }

      id = R.id.tv_nt_subtitle;
      FontTextView tvNtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNtSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_nt_title;
      FontTextView tvNtTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNtTitle == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      // The lookup is generic, so the local's type fixes what the view under tv_recommended must
      // be: a CommentBottomButton.
      CommentBottomButton tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = R.id.tv_total;
      FontTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      FontTextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_transfer_subtitle;
      FontTextView tvTransferSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_transfer_title;
      FontTextView tvTransferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The root must itself be a
      // ConstraintLayout, or the cast throws.
      return new FundFragmentSoftpinAdminFeeBinding((ConstraintLayout) rootView, btnContinue, divider,
          line, ntContainer, radioButtonNt, radioButtonT, titleView, transferContainer,
          tvAdminFeeLabel, tvAmount, tvAmountLabel, tvDesc, tvFeeValue, tvNtSubtitle, tvNtTitle,
          tvRecommended, tvTotal, tvTotalLabel, tvTransferSubtitle, tvTransferTitle);
    }
    // id still holds the last id assigned before the break, which is the missing one, and
    // getResourceName turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
