/*
 * Holds typed references to the views of the fund_drawer_tnt_conversion layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up fifteen child ids in a fixed
 * order and builds an instance only when every one is found; the private constructor just stores
 * what bind found. Callers either inflate the layout through this class or hand an already
 * inflated root to bind. Either way the root must be a ConstraintLayout, because bind casts it
 * once all lookups succeed.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDrawerTntConversionBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the concrete type. It is the
   * very view passed to bind, stored as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView amountTitle;

  @NonNull
  public final FontTextView bannerMsg;

  @NonNull
  public final CommentBottomButton btnConfirm;

  @NonNull
  public final FontTextView drawerTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbMin;

  @NonNull
  public final RadioGroup rgSelect;

  @NonNull
  public final FontTextView tvAdminFee;

  @NonNull
  public final FontTextView tvAdminFeeLabel;

  @NonNull
  public final FontTextView tvConversionAmount;

  @NonNull
  public final FontTextView tvConversionAmountLabel;

  @NonNull
  public final FontTextView tvTotalAmount;

  @NonNull
  public final FontTextView tvTransferableBalance;

  @NonNull
  public final View viewLine;

  private FundDrawerTntConversionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView amountTitle, @NonNull FontTextView bannerMsg,
      @NonNull CommentBottomButton btnConfirm, @NonNull FontTextView drawerTitle,
      @NonNull ProgressBar progressBar, @NonNull RadioButton rbAll, @NonNull RadioButton rbMin,
      @NonNull RadioGroup rgSelect, @NonNull FontTextView tvAdminFee,
      @NonNull FontTextView tvAdminFeeLabel, @NonNull FontTextView tvConversionAmount,
      @NonNull FontTextView tvConversionAmountLabel, @NonNull FontTextView tvTotalAmount,
      @NonNull FontTextView tvTransferableBalance, @NonNull View viewLine) {
    this.rootView = rootView;
    this.amountTitle = amountTitle;
    this.bannerMsg = bannerMsg;
    this.btnConfirm = btnConfirm;
    this.drawerTitle = drawerTitle;
    this.progressBar = progressBar;
    this.rbAll = rbAll;
    this.rbMin = rbMin;
    this.rgSelect = rgSelect;
    this.tvAdminFee = tvAdminFee;
    this.tvAdminFeeLabel = tvAdminFeeLabel;
    this.tvConversionAmount = tvConversionAmount;
    this.tvConversionAmountLabel = tvConversionAmountLabel;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTransferableBalance = tvTransferableBalance;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDrawerTntConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is detached. Its XML layout params
    // are not resolved against any parent, so the caller places it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDrawerTntConversionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params generated by it. Attaching
    // stays false here and is done separately below, so the returned view is the inflated root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fund_drawer_tnt_conversion, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads finish here, so a layout lacking any required id fails in bind with the same
    // exception however it was inflated.
    return bind(root);
  }

  @NonNull
  public static FundDrawerTntConversionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten before each lookup, so when a lookup fails it still holds the id that
      // was not found. Lookups run in declaration order: if banner_msg and view_line are both
      // absent, the exception names banner_msg, the earlier one.
      id = R.id.amount_title;
      FontTextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.banner_msg;
      FontTextView bannerMsg = ViewBindings.findChildViewById(rootView, id);
      if (bannerMsg == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CommentBottomButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.drawer_title;
      FontTextView drawerTitle = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_min;
      RadioButton rbMin = ViewBindings.findChildViewById(rootView, id);
      if (rbMin == null) {
        break missingId;
      }

      id = R.id.rg_select;
      // findChildViewById is generic and the cast happens at this assignment, so a view of another
      // class under rg_select fails here with ClassCastException rather than with the missing-view
      // message.
      RadioGroup rgSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgSelect == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee;
      FontTextView tvAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tv_admin_fee_label;
      FontTextView tvAdminFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_conversion_amount;
      FontTextView tvConversionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionAmount == null) {
        break missingId;
      }

      id = R.id.tv_conversion_amount_label;
      FontTextView tvConversionAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvConversionAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      FontTextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_transferable_balance;
      FontTextView tvTransferableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferableBalance == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null. The root cast comes last, so a
      // root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      return new FundDrawerTntConversionBinding((ConstraintLayout) rootView, amountTitle, bannerMsg,
          btnConfirm, drawerTitle, progressBar, rbAll, rbMin, rgSelect, tvAdminFee, tvAdminFeeLabel,
          tvConversionAmount, tvConversionAmountLabel, tvTotalAmount, tvTransferableBalance,
          viewLine);
    }
    // Converts the numeric id into its package:type/entry resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull return type true. A broken layout
    // fails at bind time rather than as a null view used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
