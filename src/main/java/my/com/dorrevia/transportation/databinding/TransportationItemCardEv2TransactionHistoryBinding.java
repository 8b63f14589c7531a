/*
 * Keeps references to the views of one transaction history row layout. inflate creates the layout
 * detached, adds it to the given parent only if asked, and hands it to bind. bind casts the root
 * and then finds eight child views by id, throwing on the first one absent. clEv2TransactionItem
 * is the root view itself, so it and getRoot() return the same object.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemCardEv2TransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it by casting the root instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout clEv2TransactionItem;

  @NonNull
  public final LinearLayout llDelayedIndicator;

  @NonNull
  public final LinearLayout llItemTransaction;

  @NonNull
  public final FontTextView tvDelayedIndicator;

  @NonNull
  public final FontTextView tvItemHistoryAmount;

  @NonNull
  public final FontTextView tvItemHistoryPending;

  @NonNull
  public final FontTextView tvItemHistoryTime;

  @NonNull
  public final FontTextView tvItemHistoryType;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private TransportationItemCardEv2TransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEv2TransactionItem, @NonNull LinearLayout llDelayedIndicator,
      @NonNull LinearLayout llItemTransaction, @NonNull FontTextView tvDelayedIndicator,
      @NonNull FontTextView tvItemHistoryAmount, @NonNull FontTextView tvItemHistoryPending,
      @NonNull FontTextView tvItemHistoryTime, @NonNull FontTextView tvItemHistoryType,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clEv2TransactionItem = clEv2TransactionItem;
    this.llDelayedIndicator = llDelayedIndicator;
    this.llItemTransaction = llItemTransaction;
    this.tvDelayedIndicator = tvDelayedIndicator;
    this.tvItemHistoryAmount = tvItemHistoryAmount;
    this.tvItemHistoryPending = tvItemHistoryPending;
    this.tvItemHistoryTime = tvItemHistoryTime;
    this.tvItemHistoryType = tvItemHistoryType;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemCardEv2TransactionHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardEv2TransactionHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach stays false lets the parent supply layout parameters but keeps
    // the return value the row root; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.transportation_item_card_ev2_transaction_history, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardEv2TransactionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout clEv2TransactionItem = (ConstraintLayout) rootView;

      // id is set before each lookup so that, on break, it holds the id of the first view not
      // found, in the order listed here.
      id = R.id.ll_delayed_indicator;
      LinearLayout llDelayedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llDelayedIndicator == null) {
        break missingId;
      }

      id = R.id.ll_item_transaction;
      LinearLayout llItemTransaction = ViewBindings.findChildViewById(rootView, id);
      if (llItemTransaction == null) {
        break missingId;
      }

      id = R.id.tv_delayed_indicator;
      FontTextView tvDelayedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvDelayedIndicator == null) {
        break missingId;
      }

      id = R.id.tv_item_history_amount;
      FontTextView tvItemHistoryAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_history_pending;
      FontTextView tvItemHistoryPending = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryPending == null) {
        break missingId;
      }

      id = R.id.tv_item_history_time;
      FontTextView tvItemHistoryTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryTime == null) {
        break missingId;
      }

      id = R.id.tv_item_history_type;
      FontTextView tvItemHistoryType = ViewBindings.findChildViewById(rootView, id);
      if (tvItemHistoryType == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new TransportationItemCardEv2TransactionHistoryBinding((ConstraintLayout) rootView,
          clEv2TransactionItem, llDelayedIndicator, llItemTransaction, tvDelayedIndicator,
          tvItemHistoryAmount, tvItemHistoryPending, tvItemHistoryTime, tvItemHistoryType, viewLine);
    }
    // Control reaches here only through a break; the failing id is turned into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
