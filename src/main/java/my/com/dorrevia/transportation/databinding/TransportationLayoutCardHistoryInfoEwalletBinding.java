/*
 * Turns the transportation_layout_card_history_info_ewallet layout resource into one object that
 * holds a typed, non-null reference to its root LinearLayout and to each named view inside it, so
 * callers never search the tree by id themselves. Control always runs one way: either inflate
 * overload inflates the layout and hands the root to bind, and bind looks up every required view
 * before calling the private constructor. Callers that already hold an inflated root can call bind
 * directly. The object only stores references and never changes them after construction.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * Instances exist only through bind, directly or by way of inflate, because the constructor is
 * private; that makes bind the single place where missing views are detected.
 */
public final class TransportationLayoutCardHistoryInfoEwalletBinding implements ViewBinding {
  /**
   * Backs getRoot; it holds the same object as llCardHistoryEwallet, since bind passes the cast
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself to LinearLayout, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final LinearLayout llCardHistoryEwallet;

  @NonNull
  public final LinearLayout llEntryExit;

  @NonNull
  public final LinearLayout llWalletDetailsBalance;

  @NonNull
  public final LinearLayout llWalletDetailsLocation;

  @NonNull
  public final LinearLayout llWalletDetailsRemarks;

  @NonNull
  public final LinearLayout llWalletDetailsTransactionNo;

  @NonNull
  public final LinearLayout llWalletDetailsWalletRef;

  @NonNull
  public final FontTextView tvActualEntry;

  @NonNull
  public final FontTextView tvActualExit;

  @NonNull
  public final FontTextView tvCardNo;

  @NonNull
  public final FontTextView tvDateTime;

  @NonNull
  public final FontTextView tvLocation;

  @NonNull
  public final FontTextView tvRemarks;

  @NonNull
  public final FontTextView tvTransactionInfo;

  @NonNull
  public final FontTextView tvTransactionNo;

  @NonNull
  public final FontTextView tvTransactionType;

  @NonNull
  public final FontTextView tvWalletDetailsAmount;

  @NonNull
  public final FontTextView tvWalletDetailsBalance;

  @NonNull
  public final FontTextView tvWalletDetailsBalanceNeeded;

  @NonNull
  public final FontTextView tvWalletDetailsEntryName;

  @NonNull
  public final FontTextView tvWalletDetailsEntryTime;

  @NonNull
  public final FontTextView tvWalletDetailsExitName;

  @NonNull
  public final FontTextView tvWalletDetailsExitTime;

  @NonNull
  public final FontTextView tvWalletDetailsHolderName;

  @NonNull
  public final FontTextView tvWalletDetailsHolderNum;

  @NonNull
  public final FontTextView tvWalletDetailsLocation;

  @NonNull
  public final FontTextView tvWalletDetailsRemark;

  @NonNull
  public final FontTextView tvWalletDetailsStatus;

  @NonNull
  public final FontTextView tvWalletDetailsTransactionInfo;

  @NonNull
  public final FontTextView tvWalletDetailsTransactionNo;

  @NonNull
  public final FontTextView tvWalletDetailsTransactionTime;

  @NonNull
  public final FontTextView tvWalletDetailsTransactionType;

  @NonNull
  public final FontTextView tvWalletDetailsWalletRef;

  @NonNull
  public final FontTextView tvWalletRef;

  /**
   * Typed as a plain View rather than a LinearLayout or FontTextView, so only View methods are
   * available on it without a cast.
   */
  @NonNull
  public final View viewWalletDetailsTransactionNo;

  /**
   * Parameter order must match the argument order in bind exactly; many parameters share a type,
   * so swapping two of them would still compile but would wire the wrong views to the fields.
   */
  private TransportationLayoutCardHistoryInfoEwalletBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCardHistoryEwallet, @NonNull LinearLayout llEntryExit,
      @NonNull LinearLayout llWalletDetailsBalance, @NonNull LinearLayout llWalletDetailsLocation,
      @NonNull LinearLayout llWalletDetailsRemarks, @NonNull LinearLayout llWalletDetailsTransactionNo,
      @NonNull LinearLayout llWalletDetailsWalletRef, @NonNull FontTextView tvActualEntry,
      @NonNull FontTextView tvActualExit, @NonNull FontTextView tvCardNo,
      @NonNull FontTextView tvDateTime, @NonNull FontTextView tvLocation,
      @NonNull FontTextView tvRemarks, @NonNull FontTextView tvTransactionInfo,
      @NonNull FontTextView tvTransactionNo, @NonNull FontTextView tvTransactionType,
      @NonNull FontTextView tvWalletDetailsAmount, @NonNull FontTextView tvWalletDetailsBalance,
      @NonNull FontTextView tvWalletDetailsBalanceNeeded,
      @NonNull FontTextView tvWalletDetailsEntryName,
      @NonNull FontTextView tvWalletDetailsEntryTime,
      @NonNull FontTextView tvWalletDetailsExitName, @NonNull FontTextView tvWalletDetailsExitTime,
      @NonNull FontTextView tvWalletDetailsHolderName,
      @NonNull FontTextView tvWalletDetailsHolderNum,
      @NonNull FontTextView tvWalletDetailsLocation, @NonNull FontTextView tvWalletDetailsRemark,
      @NonNull FontTextView tvWalletDetailsStatus,
      @NonNull FontTextView tvWalletDetailsTransactionInfo,
      @NonNull FontTextView tvWalletDetailsTransactionNo,
      @NonNull FontTextView tvWalletDetailsTransactionTime,
      @NonNull FontTextView tvWalletDetailsTransactionType,
      @NonNull FontTextView tvWalletDetailsWalletRef, @NonNull FontTextView tvWalletRef,
      @NonNull View viewWalletDetailsTransactionNo) {
    // Each assignment copies a reference that bind has already checked for null, which is what
    // lets every field carry @NonNull.
    this.rootView = rootView;
    this.llCardHistoryEwallet = llCardHistoryEwallet;
    this.llEntryExit = llEntryExit;
    this.llWalletDetailsBalance = llWalletDetailsBalance;
    this.llWalletDetailsLocation = llWalletDetailsLocation;
    this.llWalletDetailsRemarks = llWalletDetailsRemarks;
    this.llWalletDetailsTransactionNo = llWalletDetailsTransactionNo;
    this.llWalletDetailsWalletRef = llWalletDetailsWalletRef;
    this.tvActualEntry = tvActualEntry;
    this.tvActualExit = tvActualExit;
    this.tvCardNo = tvCardNo;
    this.tvDateTime = tvDateTime;
    this.tvLocation = tvLocation;
    this.tvRemarks = tvRemarks;
    this.tvTransactionInfo = tvTransactionInfo;
    this.tvTransactionNo = tvTransactionNo;
    this.tvTransactionType = tvTransactionType;
    this.tvWalletDetailsAmount = tvWalletDetailsAmount;
    this.tvWalletDetailsBalance = tvWalletDetailsBalance;
    this.tvWalletDetailsBalanceNeeded = tvWalletDetailsBalanceNeeded;
    this.tvWalletDetailsEntryName = tvWalletDetailsEntryName;
    this.tvWalletDetailsEntryTime = tvWalletDetailsEntryTime;
    this.tvWalletDetailsExitName = tvWalletDetailsExitName;
    this.tvWalletDetailsExitTime = tvWalletDetailsExitTime;
    this.tvWalletDetailsHolderName = tvWalletDetailsHolderName;
    this.tvWalletDetailsHolderNum = tvWalletDetailsHolderNum;
    this.tvWalletDetailsLocation = tvWalletDetailsLocation;
    this.tvWalletDetailsRemark = tvWalletDetailsRemark;
    this.tvWalletDetailsStatus = tvWalletDetailsStatus;
    this.tvWalletDetailsTransactionInfo = tvWalletDetailsTransactionInfo;
    this.tvWalletDetailsTransactionNo = tvWalletDetailsTransactionNo;
    this.tvWalletDetailsTransactionTime = tvWalletDetailsTransactionTime;
    this.tvWalletDetailsTransactionType = tvWalletDetailsTransactionType;
    this.tvWalletDetailsWalletRef = tvWalletDetailsWalletRef;
    this.tvWalletRef = tvWalletRef;
    this.viewWalletDetailsTransactionNo = viewWalletDetailsTransactionNo;
  }

  /**
   * Satisfies ViewBinding by returning the top of the bound hierarchy; callers typically pass this
   * to setContentView or add it to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated detached, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static TransportationLayoutCardHistoryInfoEwalletBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false takes the branch below that never touches
    // the parent.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when attachToParent is false; if
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static TransportationLayoutCardHistoryInfoEwalletBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that inflate returns the layout root itself, not
    // the parent; with attachToRoot true, LayoutInflater would return the parent and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.transportation_layout_card_history_info_ewallet, parent, false);
    // Attaching happens here, after inflation, so the root is added to the parent as a child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been added to the parent, so a missing view throws from bind
    // while the root is already in the parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated root, for example a list item view being reused. The root must
   * be a LinearLayout, or the first cast throws ClassCastException; then each id is resolved in a
   * fixed order, and the first one not found stops the method with an exception.
   */
  @NonNull
  public static TransportationLayoutCardHistoryInfoEwalletBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the message below relies on.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; reaching
    // the end of the block normally always returns, so code after the block runs only when a view
    // is missing.
    missingId: {
      // The root is the container itself rather than a child, so no search is done for it.
      LinearLayout llCardHistoryEwallet = (LinearLayout) rootView;

      // The id is set before each search, not after, so that a break leaves id pointing at the
      // view that failed.
      id = R.id.ll_entry_exit;
      // findChildViewById searches the views under rootView for this id and returns null if none
      // has it; the returned view is used as the declared type without a type check.
      LinearLayout llEntryExit = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent view, so later lookups are skipped. For example, if tv_card_no
      // were absent, id would still equal R.id.tv_card_no at the break, and the exception would
      // name that entry even if other views below it were also absent.
      if (llEntryExit == null) {
        break missingId;
      }

      id = R.id.ll_wallet_details_balance;
      LinearLayout llWalletDetailsBalance = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetailsBalance == null) {
        break missingId;
      }

      id = R.id.ll_wallet_details_location;
      LinearLayout llWalletDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetailsLocation == null) {
        break missingId;
      }

      id = R.id.ll_wallet_details_remarks;
      LinearLayout llWalletDetailsRemarks = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetailsRemarks == null) {
        break missingId;
      }

      id = R.id.ll_wallet_details_transaction_no;
      LinearLayout llWalletDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetailsTransactionNo == null) {
        break missingId;
      }

      id = R.id.ll_wallet_details_wallet_ref;
      LinearLayout llWalletDetailsWalletRef = ViewBindings.findChildViewById(rootView, id);
      if (llWalletDetailsWalletRef == null) {
        break missingId;
      }

      id = R.id.tv_actual_entry;
      FontTextView tvActualEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvActualEntry == null) {
        break missingId;
      }

      id = R.id.tv_actual_exit;
      FontTextView tvActualExit = ViewBindings.findChildViewById(rootView, id);
      if (tvActualExit == null) {
        break missingId;
      }

      id = R.id.tv_card_no;
      FontTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNo == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      FontTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_location;
      FontTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_remarks;
      FontTextView tvRemarks = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tv_transaction_info;
      FontTextView tvTransactionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionInfo == null) {
        break missingId;
      }

      id = R.id.tv_transaction_no;
      FontTextView tvTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionNo == null) {
        break missingId;
      }

      id = R.id.tv_transaction_type;
      FontTextView tvTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_amount;
      FontTextView tvWalletDetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsAmount == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_balance;
      FontTextView tvWalletDetailsBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_balance_needed;
      FontTextView tvWalletDetailsBalanceNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsBalanceNeeded == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_entry_name;
      FontTextView tvWalletDetailsEntryName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsEntryName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_entry_time;
      FontTextView tvWalletDetailsEntryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsEntryTime == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_exit_name;
      FontTextView tvWalletDetailsExitName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsExitName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_exit_time;
      FontTextView tvWalletDetailsExitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsExitTime == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_holder_name;
      FontTextView tvWalletDetailsHolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsHolderName == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_holder_num;
      FontTextView tvWalletDetailsHolderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsHolderNum == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_location;
      FontTextView tvWalletDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsLocation == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_remark;
      FontTextView tvWalletDetailsRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsRemark == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_status;
      FontTextView tvWalletDetailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsStatus == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_transaction_info;
      FontTextView tvWalletDetailsTransactionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsTransactionInfo == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_transaction_no;
      FontTextView tvWalletDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsTransactionNo == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_transaction_time;
      FontTextView tvWalletDetailsTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsTransactionTime == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_transaction_type;
      FontTextView tvWalletDetailsTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_wallet_details_wallet_ref;
      FontTextView tvWalletDetailsWalletRef = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDetailsWalletRef == null) {
        break missingId;
      }

      id = R.id.tv_wallet_ref;
      FontTextView tvWalletRef = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletRef == null) {
        break missingId;
      }

      // Last lookup in the chain; getting past it means every required view was found.
      id = R.id.view_wallet_details_transaction_no;
      View viewWalletDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (viewWalletDetailsTransactionNo == null) {
        break missingId;
      }

      // The cast root is passed twice, once as rootView and once as llCardHistoryEwallet, so both
      // fields hold the same view.
      return new TransportationLayoutCardHistoryInfoEwalletBinding((LinearLayout) rootView,
          llCardHistoryEwallet, llEntryExit, llWalletDetailsBalance, llWalletDetailsLocation,
          llWalletDetailsRemarks, llWalletDetailsTransactionNo, llWalletDetailsWalletRef,
          tvActualEntry, tvActualExit, tvCardNo, tvDateTime, tvLocation, tvRemarks,
          tvTransactionInfo, tvTransactionNo, tvTransactionType, tvWalletDetailsAmount,
          tvWalletDetailsBalance, tvWalletDetailsBalanceNeeded, tvWalletDetailsEntryName,
          tvWalletDetailsEntryTime, tvWalletDetailsExitName, tvWalletDetailsExitTime,
          tvWalletDetailsHolderName, tvWalletDetailsHolderNum, tvWalletDetailsLocation,
          tvWalletDetailsRemark, tvWalletDetailsStatus, tvWalletDetailsTransactionInfo,
          tvWalletDetailsTransactionNo, tvWalletDetailsTransactionTime,
          tvWalletDetailsTransactionType, tvWalletDetailsWalletRef, tvWalletRef,
          viewWalletDetailsTransactionNo);
    }
    // getResourceName turns the numeric id into the readable resource name, in the form
    // package:type/entry, so the message points at a named view; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that catch it see which
    // required view the inflated layout lacks rather than a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
