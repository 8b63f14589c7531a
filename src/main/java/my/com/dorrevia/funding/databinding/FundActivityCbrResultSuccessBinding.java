/*
 * Holds typed references to the views of the fund_activity_cbr_result_success layout and builds
 * them from an inflated hierarchy. inflate turns the layout resource into a View tree, optionally
 * attaches it to a parent and passes the root to bind. bind finds each required child by ID, wraps
 * the ten detail rows in their own FundViewCbrResultDetailItemBinding and hands everything to the
 * private constructor. Every field is final and set once, so callers read views from an instance
 * but never replace them.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete type.
 */
public final class FundActivityCbrResultSuccessBinding implements ViewBinding {
  /**
   * bind casts the inflated root to ConstraintLayout before storing it here, so the layout's top
   * element must be a ConstraintLayout or binding fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnDone;

  @NonNull
  public final FontTextView ftvAmount;

  @NonNull
  public final FontTextView ftvProcessHint;

  @NonNull
  public final FontTextView ftvStatus;

  /**
   * This field and the nine item fields after it hold nested bindings rather than raw views, so a
   * caller reaches a row's inner views through that binding's own fields.
   */
  @NonNull
  public final FundViewCbrResultDetailItemBinding itemDate;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemDuitnowNo;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemExchangeRate;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemReceivingAmount;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemRecipient;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemRecipientNumber;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemSendingAmount;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemTransactionType;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemTransferFee;

  @NonNull
  public final FundViewCbrResultDetailItemBinding itemTransferUsing;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ScrollView scrollLayout;

  /**
   * Private so that instances come only from bind, which null-checks every view before calling it.
   */
  private FundActivityCbrResultSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnDone, @NonNull FontTextView ftvAmount,
      @NonNull FontTextView ftvProcessHint, @NonNull FontTextView ftvStatus,
      @NonNull FundViewCbrResultDetailItemBinding itemDate,
      @NonNull FundViewCbrResultDetailItemBinding itemDuitnowNo,
      @NonNull FundViewCbrResultDetailItemBinding itemExchangeRate,
      @NonNull FundViewCbrResultDetailItemBinding itemReceivingAmount,
      @NonNull FundViewCbrResultDetailItemBinding itemRecipient,
      @NonNull FundViewCbrResultDetailItemBinding itemRecipientNumber,
      @NonNull FundViewCbrResultDetailItemBinding itemSendingAmount,
      @NonNull FundViewCbrResultDetailItemBinding itemTransactionType,
      @NonNull FundViewCbrResultDetailItemBinding itemTransferFee,
      @NonNull FundViewCbrResultDetailItemBinding itemTransferUsing, @NonNull ImageView ivStatus,
      @NonNull ScrollView scrollLayout) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ftvAmount = ftvAmount;
    this.ftvProcessHint = ftvProcessHint;
    this.ftvStatus = ftvStatus;
    this.itemDate = itemDate;
    this.itemDuitnowNo = itemDuitnowNo;
    this.itemExchangeRate = itemExchangeRate;
    this.itemReceivingAmount = itemReceivingAmount;
    this.itemRecipient = itemRecipient;
    this.itemRecipientNumber = itemRecipientNumber;
    this.itemSendingAmount = itemSendingAmount;
    this.itemTransactionType = itemTransactionType;
    this.itemTransferFee = itemTransferFee;
    this.itemTransferUsing = itemTransferUsing;
    this.ivStatus = ivStatus;
    this.scrollLayout = scrollLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static FundActivityCbrResultSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is called
   * on it directly.
   */
  @NonNull
  public static FundActivityCbrResultSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but false lets the inflater take layout params from the parent without
    // attaching; with true, LayoutInflater would return the parent instead of the layout root, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fund_activity_cbr_result_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 16 required IDs beneath rootView in a fixed order and stops at the first absent
   * one; id always holds the ID currently being checked, so a failure names exactly that view.
   */
  @NonNull
  public static FundActivityCbrResultSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labeled block and falls through to the exception below; the return
    // inside is reached only when all 16 lookups succeed.
    missingId: {
      id = R.id.btn_done;
      TButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ftv_amount;
      FontTextView ftvAmount = ViewBindings.findChildViewById(rootView, id);
      if (ftvAmount == null) {
        break missingId;
      }

      id = R.id.ftv_process_hint;
      FontTextView ftvProcessHint = ViewBindings.findChildViewById(rootView, id);
      if (ftvProcessHint == null) {
        break missingId;
      }

      id = R.id.ftv_status;
      FontTextView ftvStatus = ViewBindings.findChildViewById(rootView, id);
      if (ftvStatus == null) {
        break missingId;
      }

      id = R.id.item_date;
      View itemDate = ViewBindings.findChildViewById(rootView, id);
      if (itemDate == null) {
        break missingId;
      }
      // The row binding is built only after the null check, so the nested bind is never handed a
      // null view.
      FundViewCbrResultDetailItemBinding binditemDate = FundViewCbrResultDetailItemBinding.bind(itemDate);

      id = R.id.item_duitnow_no;
      View itemDuitnowNo = ViewBindings.findChildViewById(rootView, id);
      if (itemDuitnowNo == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemDuitnowNo = FundViewCbrResultDetailItemBinding.bind(itemDuitnowNo);

      id = R.id.item_exchange_rate;
      View itemExchangeRate = ViewBindings.findChildViewById(rootView, id);
      if (itemExchangeRate == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemExchangeRate = FundViewCbrResultDetailItemBinding.bind(itemExchangeRate);

      id = R.id.item_receiving_amount;
      View itemReceivingAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemReceivingAmount == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemReceivingAmount = FundViewCbrResultDetailItemBinding.bind(itemReceivingAmount);

      id = R.id.item_recipient;
      View itemRecipient = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipient == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemRecipient = FundViewCbrResultDetailItemBinding.bind(itemRecipient);

      id = R.id.item_recipient_number;
      View itemRecipientNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemRecipientNumber == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemRecipientNumber = FundViewCbrResultDetailItemBinding.bind(itemRecipientNumber);

      id = R.id.item_sending_amount;
      View itemSendingAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemSendingAmount == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemSendingAmount = FundViewCbrResultDetailItemBinding.bind(itemSendingAmount);

      id = R.id.item_transaction_type;
      View itemTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (itemTransactionType == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemTransactionType = FundViewCbrResultDetailItemBinding.bind(itemTransactionType);

      id = R.id.item_transfer_fee;
      View itemTransferFee = ViewBindings.findChildViewById(rootView, id);
      if (itemTransferFee == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemTransferFee = FundViewCbrResultDetailItemBinding.bind(itemTransferFee);

      id = R.id.item_transfer_using;
      View itemTransferUsing = ViewBindings.findChildViewById(rootView, id);
      if (itemTransferUsing == null) {
        break missingId;
      }
      FundViewCbrResultDetailItemBinding binditemTransferUsing = FundViewCbrResultDetailItemBinding.bind(itemTransferUsing);

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      // rootView itself is cast rather than looked up, so a root of another class throws
      // ClassCastException here even when every child was found.
      return new FundActivityCbrResultSuccessBinding((ConstraintLayout) rootView, btnDone,
          ftvAmount, ftvProcessHint, ftvStatus, binditemDate, binditemDuitnowNo,
          binditemExchangeRate, binditemReceivingAmount, binditemRecipient, binditemRecipientNumber,
          binditemSendingAmount, binditemTransactionType, binditemTransferFee,
          binditemTransferUsing, ivStatus, scrollLayout);
    }
    // Example: if btn_done is found but ftv_amount is not, id still equals R.id.ftv_amount, so the
    // message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
