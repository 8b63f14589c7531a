/*
 * Wraps the card history info layout and exposes each of its required child views as a typed
 * public field. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an existing root view straight to bind. bind looks up twenty-seven ids
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when every lookup succeeds does it build the binding, so a returned instance
 * never holds a null view. The root must be a LinearLayout, and it also serves as
 * llCardHistoryTngcard.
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
 * Instances come only from bind, because the constructor is private; every field is final, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class TransportationLayoutCardHistoryInfoTngCardBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; it is the same object that
   * llCardHistoryTngcard holds.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is set once by the constructor from a view that bind found under
   * the root, and none can be null after bind returns.
   */
  @NonNull
  public final LinearLayout llCardDetailDeduction;

  @NonNull
  public final LinearLayout llCardDetailsRecharge;

  @NonNull
  public final LinearLayout llCardDetailsTransactionNo;

  /**
   * Not looked up by id: bind casts rootView itself into this field, so this field and getRoot()
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llCardHistoryTngcard;

  @NonNull
  public final FontTextView textCardBalance;

  @NonNull
  public final FontTextView textDeviceNo;

  @NonNull
  public final FontTextView textEntryLoc;

  @NonNull
  public final FontTextView textEntrySp;

  @NonNull
  public final FontTextView textExitLoc;

  @NonNull
  public final FontTextView textExitSp;

  @NonNull
  public final FontTextView textReloadLocation;

  @NonNull
  public final FontTextView textTransactionNo;

  @NonNull
  public final FontTextView textTransactionTime;

  @NonNull
  public final FontTextView textTransactionType;

  @NonNull
  public final FontTextView textVehicleClass;

  @NonNull
  public final FontTextView tvCardDetailsAmount;

  @NonNull
  public final FontTextView tvCardDetailsCardBalance;

  @NonNull
  public final FontTextView tvCardDetailsDeviceNo;

  @NonNull
  public final FontTextView tvCardDetailsEntryLoc;

  @NonNull
  public final FontTextView tvCardDetailsEntrySp;

  @NonNull
  public final FontTextView tvCardDetailsExitLoc;

  @NonNull
  public final FontTextView tvCardDetailsExitSp;

  @NonNull
  public final FontTextView tvCardDetailsRecharge;

  @NonNull
  public final FontTextView tvCardDetailsTransactionNo;

  @NonNull
  public final FontTextView tvCardDetailsTransactionType;

  @NonNull
  public final FontTextView tvCardDetailsTranscationTime;

  @NonNull
  public final FontTextView tvCardDetailsVehicleClass;

  /**
   * Typed as plain View rather than a widget class, so only View methods are reachable without a
   * cast; bind finds it by view_card_details_transaction_no.
   */
  @NonNull
  public final View viewCardDetailsTransactionNo;

  /**
   * Only stores references and does no lookup or check, so bind must have confirmed every argument
   * as non-null before calling it.
   */
  private TransportationLayoutCardHistoryInfoTngCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCardDetailDeduction, @NonNull LinearLayout llCardDetailsRecharge,
      @NonNull LinearLayout llCardDetailsTransactionNo, @NonNull LinearLayout llCardHistoryTngcard,
      @NonNull FontTextView textCardBalance, @NonNull FontTextView textDeviceNo,
      @NonNull FontTextView textEntryLoc, @NonNull FontTextView textEntrySp,
      @NonNull FontTextView textExitLoc, @NonNull FontTextView textExitSp,
      @NonNull FontTextView textReloadLocation, @NonNull FontTextView textTransactionNo,
      @NonNull FontTextView textTransactionTime, @NonNull FontTextView textTransactionType,
      @NonNull FontTextView textVehicleClass, @NonNull FontTextView tvCardDetailsAmount,
      @NonNull FontTextView tvCardDetailsCardBalance, @NonNull FontTextView tvCardDetailsDeviceNo,
      @NonNull FontTextView tvCardDetailsEntryLoc, @NonNull FontTextView tvCardDetailsEntrySp,
      @NonNull FontTextView tvCardDetailsExitLoc, @NonNull FontTextView tvCardDetailsExitSp,
      @NonNull FontTextView tvCardDetailsRecharge, @NonNull FontTextView tvCardDetailsTransactionNo,
      @NonNull FontTextView tvCardDetailsTransactionType,
      @NonNull FontTextView tvCardDetailsTranscationTime,
      @NonNull FontTextView tvCardDetailsVehicleClass,
      @NonNull View viewCardDetailsTransactionNo) {
    this.rootView = rootView;
    this.llCardDetailDeduction = llCardDetailDeduction;
    this.llCardDetailsRecharge = llCardDetailsRecharge;
    this.llCardDetailsTransactionNo = llCardDetailsTransactionNo;
    this.llCardHistoryTngcard = llCardHistoryTngcard;
    this.textCardBalance = textCardBalance;
    this.textDeviceNo = textDeviceNo;
    this.textEntryLoc = textEntryLoc;
    this.textEntrySp = textEntrySp;
    this.textExitLoc = textExitLoc;
    this.textExitSp = textExitSp;
    this.textReloadLocation = textReloadLocation;
    this.textTransactionNo = textTransactionNo;
    this.textTransactionTime = textTransactionTime;
    this.textTransactionType = textTransactionType;
    this.textVehicleClass = textVehicleClass;
    this.tvCardDetailsAmount = tvCardDetailsAmount;
    this.tvCardDetailsCardBalance = tvCardDetailsCardBalance;
    this.tvCardDetailsDeviceNo = tvCardDetailsDeviceNo;
    this.tvCardDetailsEntryLoc = tvCardDetailsEntryLoc;
    this.tvCardDetailsEntrySp = tvCardDetailsEntrySp;
    this.tvCardDetailsExitLoc = tvCardDetailsExitLoc;
    this.tvCardDetailsExitSp = tvCardDetailsExitSp;
    this.tvCardDetailsRecharge = tvCardDetailsRecharge;
    this.tvCardDetailsTransactionNo = tvCardDetailsTransactionNo;
    this.tvCardDetailsTransactionType = tvCardDetailsTransactionType;
    this.tvCardDetailsTranscationTime = tvCardDetailsTranscationTime;
    this.tvCardDetailsVehicleClass = tvCardDetailsVehicleClass;
    this.viewCardDetailsTransactionNo = viewCardDetailsTransactionNo;
  }

  /**
   * Returns the concrete LinearLayout type, narrowing the View return type of ViewBinding, so
   * callers need no cast to use LinearLayout methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root element have no container to
   * resolve against and the root stays unattached until the caller adds it somewhere.
   */
  @NonNull
  public static TransportationLayoutCardHistoryInfoTngCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationLayoutCardHistoryInfoTngCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies LayoutParams for the root, and
    // LayoutInflater returns the layout's own root instead of the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.transportation_layout_card_history_info_tng_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a direct bind call, so a layout lacking
    // any required id fails here too.
    return bind(root);
  }

  /**
   * Creates no views; it only finds them under an already inflated root and either returns a
   * complete binding or throws.
   */
  @NonNull
  public static TransportationLayoutCardHistoryInfoTngCardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path after it; the
    // success path returns inside the block, so the code after it runs only on a miss.
    missingId: {
      // Lookups run in this order and stop at the first null, so when several ids are absent the
      // message names only the earliest; with both text_device_no and tv_card_details_amount
      // missing, it names text_device_no.
      id = R.id.ll_card_detail_deduction;
      LinearLayout llCardDetailDeduction = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailDeduction == null) {
        break missingId;
      }

      id = R.id.ll_card_details_recharge;
      LinearLayout llCardDetailsRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailsRecharge == null) {
        break missingId;
      }

      id = R.id.ll_card_details_transaction_no;
      LinearLayout llCardDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (llCardDetailsTransactionNo == null) {
        break missingId;
      }

      // No lookup and no id update: the root itself is cast, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      LinearLayout llCardHistoryTngcard = (LinearLayout) rootView;

      id = R.id.text_card_balance;
      FontTextView textCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (textCardBalance == null) {
        break missingId;
      }

      id = R.id.text_device_no;
      FontTextView textDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceNo == null) {
        break missingId;
      }

      id = R.id.text_entry_loc;
      FontTextView textEntryLoc = ViewBindings.findChildViewById(rootView, id);
      if (textEntryLoc == null) {
        break missingId;
      }

      id = R.id.text_entry_sp;
      FontTextView textEntrySp = ViewBindings.findChildViewById(rootView, id);
      if (textEntrySp == null) {
        break missingId;
      }

      id = R.id.text_exit_loc;
      FontTextView textExitLoc = ViewBindings.findChildViewById(rootView, id);
      if (textExitLoc == null) {
        break missingId;
      }

      id = R.id.text_exit_sp;
      FontTextView textExitSp = ViewBindings.findChildViewById(rootView, id);
      if (textExitSp == null) {
        break missingId;
      }

      id = R.id.text_reload_location;
      FontTextView textReloadLocation = ViewBindings.findChildViewById(rootView, id);
      if (textReloadLocation == null) {
        break missingId;
      }

      id = R.id.text_transaction_no;
      FontTextView textTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionNo == null) {
        break missingId;
      }

      id = R.id.text_transaction_time;
      FontTextView textTransactionTime = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionTime == null) {
        break missingId;
      }

      id = R.id.text_transaction_type;
      FontTextView textTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (textTransactionType == null) {
        break missingId;
      }

      id = R.id.text_vehicle_class;
      FontTextView textVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleClass == null) {
        break missingId;
      }

      id = R.id.tv_card_details_amount;
      FontTextView tvCardDetailsAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsAmount == null) {
        break missingId;
      }

      id = R.id.tv_card_details_card_balance;
      FontTextView tvCardDetailsCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_details_device_no;
      FontTextView tvCardDetailsDeviceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsDeviceNo == null) {
        break missingId;
      }

      id = R.id.tv_card_details_entry_loc;
      FontTextView tvCardDetailsEntryLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsEntryLoc == null) {
        break missingId;
      }

      id = R.id.tv_card_details_entry_sp;
      FontTextView tvCardDetailsEntrySp = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsEntrySp == null) {
        break missingId;
      }

      id = R.id.tv_card_details_exit_loc;
      FontTextView tvCardDetailsExitLoc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsExitLoc == null) {
        break missingId;
      }

      id = R.id.tv_card_details_exit_sp;
      FontTextView tvCardDetailsExitSp = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsExitSp == null) {
        break missingId;
      }

      id = R.id.tv_card_details_recharge;
      FontTextView tvCardDetailsRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsRecharge == null) {
        break missingId;
      }

      id = R.id.tv_card_details_transaction_no;
      FontTextView tvCardDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsTransactionNo == null) {
        break missingId;
      }

      id = R.id.tv_card_details_transaction_type;
      FontTextView tvCardDetailsTransactionType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsTransactionType == null) {
        break missingId;
      }

      id = R.id.tv_card_details_transcation_time;
      FontTextView tvCardDetailsTranscationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsTranscationTime == null) {
        break missingId;
      }

      id = R.id.tv_card_details_vehicle_class;
      FontTextView tvCardDetailsVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetailsVehicleClass == null) {
        break missingId;
      }

      // Last lookup; getting past it means all twenty-seven lookups returned views.
      id = R.id.view_card_details_transaction_no;
      View viewCardDetailsTransactionNo = ViewBindings.findChildViewById(rootView, id);
      if (viewCardDetailsTransactionNo == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many parameters share the
      // FontTextView type, so two swapped arguments would still compile but put views in the wrong
      // fields.
      return new TransportationLayoutCardHistoryInfoTngCardBinding((LinearLayout) rootView,
          llCardDetailDeduction, llCardDetailsRecharge, llCardDetailsTransactionNo,
          llCardHistoryTngcard, textCardBalance, textDeviceNo, textEntryLoc, textEntrySp,
          textExitLoc, textExitSp, textReloadLocation, textTransactionNo, textTransactionTime,
          textTransactionType, textVehicleClass, tvCardDetailsAmount, tvCardDetailsCardBalance,
          tvCardDetailsDeviceNo, tvCardDetailsEntryLoc, tvCardDetailsEntrySp, tvCardDetailsExitLoc,
          tvCardDetailsExitSp, tvCardDetailsRecharge, tvCardDetailsTransactionNo,
          tvCardDetailsTransactionType, tvCardDetailsTranscationTime, tvCardDetailsVehicleClass,
          viewCardDetailsTransactionNo);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns that int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, so a caller catching other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
