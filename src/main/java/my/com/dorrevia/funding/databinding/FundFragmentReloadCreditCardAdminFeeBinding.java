/*
 * Gives typed, non-null references to the views of the fund_fragment_reload_credit_card_admin_fee
 * layout. Either inflate method builds the view tree and passes its root to bind. bind looks up
 * each of 32 child views by id under that root and hands them, with the root, to the private
 * constructor. Every reference is final and set once. A single missing id stops bind with a
 * NullPointerException that names that id. The root must be a LinearLayoutCompat, and getRoot
 * returns it with that type.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

/**
 * Each instance belongs to one inflated view tree and its fields never change, so inflating the
 * layout again needs a new binding.
 */
public final class FundFragmentReloadCreditCardAdminFeeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as CommentBottomButton, so bind casts whatever it finds under btn_cd_continue to that
   * class; a view of another class there throws ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public final CommentBottomButton btnCdContinue;

  @NonNull
  public final CommonTitleView cdTitleView;

  /**
   * A plain View, so a view of any class under cd_view_line satisfies bind.
   */
  @NonNull
  public final View cdViewLine;

  /**
   * bind only checks that the two ConstraintLayout containers exist. Views inside them are bound
   * through their own ids, because each lookup searches the root's whole subtree.
   */
  @NonNull
  public final ConstraintLayout clCdBreakdown;

  @NonNull
  public final ConstraintLayout clCdMidView;

  /**
   * First of eight required ImageView fields, ivAtmView through ivTransferView, each found by its
   * own id.
   */
  @NonNull
  public final ImageView ivAtmView;

  @NonNull
  public final ImageView ivBillView;

  @NonNull
  public final ImageView ivDuitnowView;

  @NonNull
  public final ImageView ivGoplusView;

  @NonNull
  public final ImageView ivInvestmentView;

  @NonNull
  public final ImageView ivPaymentView;

  @NonNull
  public final ImageView ivPrepaidView;

  @NonNull
  public final ImageView ivTransferView;

  /**
   * First of eighteen required FontTextView fields. The binding writes no text into any of them;
   * callers fill them after bind.
   */
  @NonNull
  public final FontTextView tvCdAdminFeeAmount;

  @NonNull
  public final FontTextView tvCdAdminFeeView;

  @NonNull
  public final FontTextView tvCdAmountAmount;

  @NonNull
  public final FontTextView tvCdAmountView;

  @NonNull
  public final FontTextView tvCdAtmView;

  @NonNull
  public final FontTextView tvCdBillView;

  @NonNull
  public final FontTextView tvCdConfirmAmountTitle;

  @NonNull
  public final FontTextView tvCdConfirmContent;

  @NonNull
  public final FontTextView tvCdDuitnowView;

  @NonNull
  public final FontTextView tvCdGoplusView;

  @NonNull
  public final FontTextView tvCdInvestmentView;

  @NonNull
  public final FontTextView tvCdMoneyTitle;

  @NonNull
  public final FontTextView tvCdPaymentView;

  @NonNull
  public final FontTextView tvCdPrepaidView;

  @NonNull
  public final FontTextView tvCdTotalAmountView;

  @NonNull
  public final FontTextView tvCdTotalCharges;

  @NonNull
  public final FontTextView tvCdTotalChargesLabel;

  @NonNull
  public final FontTextView tvCdTransferView;

  /**
   * Like cdViewLine, a plain View, so a view of any class with id view_total_charges is accepted.
   */
  @NonNull
  public final View viewTotalCharges;

  /**
   * Private, so bind is the only way in, and bind has already checked every argument for null; the
   * constructor only stores references and does no lookups.
   */
  private FundFragmentReloadCreditCardAdminFeeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommentBottomButton btnCdContinue, @NonNull CommonTitleView cdTitleView,
      @NonNull View cdViewLine, @NonNull ConstraintLayout clCdBreakdown,
      @NonNull ConstraintLayout clCdMidView, @NonNull ImageView ivAtmView,
      @NonNull ImageView ivBillView, @NonNull ImageView ivDuitnowView,
      @NonNull ImageView ivGoplusView, @NonNull ImageView ivInvestmentView,
      @NonNull ImageView ivPaymentView, @NonNull ImageView ivPrepaidView,
      @NonNull ImageView ivTransferView, @NonNull FontTextView tvCdAdminFeeAmount,
      @NonNull FontTextView tvCdAdminFeeView, @NonNull FontTextView tvCdAmountAmount,
      @NonNull FontTextView tvCdAmountView, @NonNull FontTextView tvCdAtmView,
      @NonNull FontTextView tvCdBillView, @NonNull FontTextView tvCdConfirmAmountTitle,
      @NonNull FontTextView tvCdConfirmContent, @NonNull FontTextView tvCdDuitnowView,
      @NonNull FontTextView tvCdGoplusView, @NonNull FontTextView tvCdInvestmentView,
      @NonNull FontTextView tvCdMoneyTitle, @NonNull FontTextView tvCdPaymentView,
      @NonNull FontTextView tvCdPrepaidView, @NonNull FontTextView tvCdTotalAmountView,
      @NonNull FontTextView tvCdTotalCharges, @NonNull FontTextView tvCdTotalChargesLabel,
      @NonNull FontTextView tvCdTransferView, @NonNull View viewTotalCharges) {
    this.rootView = rootView;
    this.btnCdContinue = btnCdContinue;
    this.cdTitleView = cdTitleView;
    this.cdViewLine = cdViewLine;
    this.clCdBreakdown = clCdBreakdown;
    this.clCdMidView = clCdMidView;
    this.ivAtmView = ivAtmView;
    this.ivBillView = ivBillView;
    this.ivDuitnowView = ivDuitnowView;
    this.ivGoplusView = ivGoplusView;
    this.ivInvestmentView = ivInvestmentView;
    this.ivPaymentView = ivPaymentView;
    this.ivPrepaidView = ivPrepaidView;
    this.ivTransferView = ivTransferView;
    this.tvCdAdminFeeAmount = tvCdAdminFeeAmount;
    this.tvCdAdminFeeView = tvCdAdminFeeView;
    this.tvCdAmountAmount = tvCdAmountAmount;
    this.tvCdAmountView = tvCdAmountView;
    this.tvCdAtmView = tvCdAtmView;
    this.tvCdBillView = tvCdBillView;
    this.tvCdConfirmAmountTitle = tvCdConfirmAmountTitle;
    this.tvCdConfirmContent = tvCdConfirmContent;
    this.tvCdDuitnowView = tvCdDuitnowView;
    this.tvCdGoplusView = tvCdGoplusView;
    this.tvCdInvestmentView = tvCdInvestmentView;
    this.tvCdMoneyTitle = tvCdMoneyTitle;
    this.tvCdPaymentView = tvCdPaymentView;
    this.tvCdPrepaidView = tvCdPrepaidView;
    this.tvCdTotalAmountView = tvCdTotalAmountView;
    this.tvCdTotalCharges = tvCdTotalCharges;
    this.tvCdTotalChargesLabel = tvCdTotalChargesLabel;
    this.tvCdTransferView = tvCdTransferView;
    this.viewTotalCharges = viewTotalCharges;
  }

  /**
   * Returns the same root object that bind received, not a child of it.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the root gets no layout params from a parent until
   * the caller adds it somewhere.
   */
  @NonNull
  public static FundFragmentReloadCreditCardAdminFeeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the root is then
   * added with parent.addView.
   */
  @NonNull
  public static FundFragmentReloadCreditCardAdminFeeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false but still passes parent, so LayoutInflater can
    // build the root's layout params from it. Attaching by hand below means bind gets the layout's
    // own root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fund_fragment_reload_credit_card_admin_fee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as rootView is this layout's root. A view
   * found under an id but of the wrong class fails with ClassCastException at its assignment, not
   * with the missing-view error.
   */
  @NonNull
  public static FundFragmentReloadCreditCardAdminFeeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the throw after it can still read the id of the lookup
    // that failed.
    int id;
    // The labeled block acts as a forward jump: break missingId leaves it, and success returns
    // from inside it, so the code after it runs only on failure.
    missingId: {
      // Lookups run in field order and stop at the first null. Example: if both cd_title_view and
      // tv_cd_bill_view are absent, bind stops at cd_title_view and the error names only that id.
      id = R.id.btn_cd_continue;
      CommentBottomButton btnCdContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCdContinue == null) {
        break missingId;
      }

      id = R.id.cd_title_view;
      CommonTitleView cdTitleView = ViewBindings.findChildViewById(rootView, id);
      if (cdTitleView == null) {
        break missingId;
      }

      id = R.id.cd_view_line;
      View cdViewLine = ViewBindings.findChildViewById(rootView, id);
      if (cdViewLine == null) {
        break missingId;
      }

      id = R.id.cl_cd_breakdown;
      ConstraintLayout clCdBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (clCdBreakdown == null) {
        break missingId;
      }

      id = R.id.cl_cd_mid_view;
      ConstraintLayout clCdMidView = ViewBindings.findChildViewById(rootView, id);
      if (clCdMidView == null) {
        break missingId;
      }

      id = R.id.iv_atm_view;
      ImageView ivAtmView = ViewBindings.findChildViewById(rootView, id);
      if (ivAtmView == null) {
        break missingId;
      }

      id = R.id.iv_bill_view;
      ImageView ivBillView = ViewBindings.findChildViewById(rootView, id);
      if (ivBillView == null) {
        break missingId;
      }

      id = R.id.iv_duitnow_view;
      ImageView ivDuitnowView = ViewBindings.findChildViewById(rootView, id);
      if (ivDuitnowView == null) {
        break missingId;
      }

      id = R.id.iv_goplus_view;
      ImageView ivGoplusView = ViewBindings.findChildViewById(rootView, id);
      if (ivGoplusView == null) {
        break missingId;
      }

      id = R.id.iv_investment_view;
      ImageView ivInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (ivInvestmentView == null) {
        break missingId;
      }

      id = R.id.iv_payment_view;
      ImageView ivPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentView == null) {
        break missingId;
      }

      id = R.id.iv_prepaid_view;
      ImageView ivPrepaidView = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepaidView == null) {
        break missingId;
      }

      id = R.id.iv_transfer_view;
      ImageView ivTransferView = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferView == null) {
        break missingId;
      }

      id = R.id.tv_cd_admin_fee_amount;
      FontTextView tvCdAdminFeeAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCdAdminFeeAmount == null) {
        break missingId;
      }

      id = R.id.tv_cd_admin_fee_view;
      FontTextView tvCdAdminFeeView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdAdminFeeView == null) {
        break missingId;
      }

      id = R.id.tv_cd_amount_amount;
      FontTextView tvCdAmountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCdAmountAmount == null) {
        break missingId;
      }

      id = R.id.tv_cd_amount_view;
      FontTextView tvCdAmountView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdAmountView == null) {
        break missingId;
      }

      id = R.id.tv_cd_atm_view;
      FontTextView tvCdAtmView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdAtmView == null) {
        break missingId;
      }

      id = R.id.tv_cd_bill_view;
      FontTextView tvCdBillView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdBillView == null) {
        break missingId;
      }

      id = R.id.tv_cd_confirm_amount_title;
      FontTextView tvCdConfirmAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCdConfirmAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_cd_confirm_content;
      FontTextView tvCdConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCdConfirmContent == null) {
        break missingId;
      }

      id = R.id.tv_cd_duitnow_view;
      FontTextView tvCdDuitnowView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdDuitnowView == null) {
        break missingId;
      }

      id = R.id.tv_cd_goplus_view;
      FontTextView tvCdGoplusView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdGoplusView == null) {
        break missingId;
      }

      id = R.id.tv_cd_investment_view;
      FontTextView tvCdInvestmentView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdInvestmentView == null) {
        break missingId;
      }

      // Fully qualified, but this is the same class as the imported one, so the lookup works
      // exactly like its neighbours.
      id = my.com.dorrevia.funding.R.id.tv_cd_money_title;
      FontTextView tvCdMoneyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCdMoneyTitle == null) {
        break missingId;
      }

      id = R.id.tv_cd_payment_view;
      FontTextView tvCdPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdPaymentView == null) {
        break missingId;
      }

      id = R.id.tv_cd_prepaid_view;
      FontTextView tvCdPrepaidView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdPrepaidView == null) {
        break missingId;
      }

      id = R.id.tv_cd_total_amount_view;
      FontTextView tvCdTotalAmountView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTotalAmountView == null) {
        break missingId;
      }

      id = R.id.tv_cd_total_charges;
      FontTextView tvCdTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTotalCharges == null) {
        break missingId;
      }

      id = R.id.tv_cd_total_charges_label;
      FontTextView tvCdTotalChargesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTotalChargesLabel == null) {
        break missingId;
      }

      id = R.id.tv_cd_transfer_view;
      FontTextView tvCdTransferView = ViewBindings.findChildViewById(rootView, id);
      if (tvCdTransferView == null) {
        break missingId;
      }

      // Last of the 32 lookups; getting past this check means every field is non-null.
      id = R.id.view_total_charges;
      View viewTotalCharges = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalCharges == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; any other root class throws
      // ClassCastException here, after all lookups have already succeeded.
      return new FundFragmentReloadCreditCardAdminFeeBinding((LinearLayoutCompat) rootView,
          btnCdContinue, cdTitleView, cdViewLine, clCdBreakdown, clCdMidView, ivAtmView,
          ivBillView, ivDuitnowView, ivGoplusView, ivInvestmentView, ivPaymentView, ivPrepaidView,
          ivTransferView, tvCdAdminFeeAmount, tvCdAdminFeeView, tvCdAmountAmount, tvCdAmountView,
          tvCdAtmView, tvCdBillView, tvCdConfirmAmountTitle, tvCdConfirmContent, tvCdDuitnowView,
          tvCdGoplusView, tvCdInvestmentView, tvCdMoneyTitle, tvCdPaymentView, tvCdPrepaidView,
          tvCdTotalAmountView, tvCdTotalCharges, tvCdTotalChargesLabel, tvCdTransferView,
          viewTotalCharges);
    }
    // getResourceName turns the numeric id back into its full name. Example: an absent
    // view_total_charges gives a message ending in a name of the form
    // package:id/view_total_charges.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
