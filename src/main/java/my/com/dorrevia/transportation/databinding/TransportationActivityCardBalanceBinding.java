/*
 * Holds typed references to the views of the card balance layout, so they are looked up once
 * instead of on every use. The inflate overloads build the layout and pass its root to bind. bind
 * finds each required child by ID, binds the included transaction history section through that
 * section's own binding class, and throws a NullPointerException naming the first ID it cannot
 * find. getRoot returns the root ConstraintLayout.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout: {@code transportation_activity_card_balance}
 *
 * <p>The following include tag locations are generated:
 *
 * <ul>
 * <li>{@code R.layout.transportation_item_card_ev2_transaction_history}
 * </ul>
 *
 * <p>The following view IDs are generated:
 *
 * <ul>
 * <li>{@code R.id.btn_close}
 * <li>{@code R.id.btn_reload}
 * <li>{@code R.id.container_history}
 * <li>{@code R.id.iv_card_balance}
 * <li>{@code R.id.ll_close}
 * <li>{@code R.id.nsv_card_balance}
 * <li>{@code R.id.title}
 * <li>{@code R.id.tv_card_balance}
 * <li>{@code R.id.tv_card_balance_help_tips}
 * <li>{@code R.id.tv_card_balance_title}
 * <li>{@code R.id.tv_card_info}
 * </ul>
 */
public final class TransportationActivityCardBalanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnClose;

  @NonNull
  public final TButton btnReload;

  /**
   * A nested binding for the included history layout rather than a plain view, so its children are
   * reached through this object.
   */
  @NonNull
  public final TransportationItemCardEv2TransactionHistoryBinding containerHistory;

  @NonNull
  public final ImageView ivCardBalance;

  @NonNull
  public final ConstraintLayout llClose;

  @NonNull
  public final NestedScrollView nsvCardBalance;

  @NonNull
  public final CommonTitleView title;

  @NonNull
  public final FontTextView tvCardBalance;

  @NonNull
  public final FontTextView tvCardBalanceHelpTips;

  @NonNull
  public final FontTextView tvCardBalanceTitle;

  @NonNull
  public final FontTextView tvCardInfo;

  private TransportationActivityCardBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnClose, @NonNull TButton btnReload,
      @NonNull TransportationItemCardEv2TransactionHistoryBinding containerHistory,
      @NonNull ImageView ivCardBalance, @NonNull ConstraintLayout llClose,
      @NonNull NestedScrollView nsvCardBalance, @NonNull CommonTitleView title,
      @NonNull FontTextView tvCardBalance, @NonNull FontTextView tvCardBalanceHelpTips,
      @NonNull FontTextView tvCardBalanceTitle, @NonNull FontTextView tvCardInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReload = btnReload;
    this.containerHistory = containerHistory;
    this.ivCardBalance = ivCardBalance;
    this.llClose = llClose;
    this.nsvCardBalance = nsvCardBalance;
    this.title = title;
    this.tvCardBalance = tvCardBalance;
    this.tvCardBalanceHelpTips = tvCardBalanceHelpTips;
    this.tvCardBalanceTitle = tvCardBalanceTitle;
    this.tvCardInfo = tvCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and the caller must attach it, for example
    // with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout parameters that suit it, while false keeps inflate
    // returning the layout root itself; the view is then added by hand when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.transportation_activity_card_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardBalanceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed.
    int id;
    // Each step sets id before its lookup and breaks out on the first null, which skips the
    // constructor; for example, if tv_card_info alone is absent, every earlier lookup succeeds and
    // id ends as R.id.tv_card_info.
    missingId: {
      id = R.id.btn_close;
      // findChildViewById searches the root's descendants, not the root itself; a view of another
      // type under this ID fails with a ClassCastException at the assignment.
      TButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reload;
      TButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.container_history;
      View containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }
      // Binding the included layout can throw on its own if one of that layout's required children
      // is missing, before any of the IDs below are checked.
      TransportationItemCardEv2TransactionHistoryBinding binding_containerHistory = TransportationItemCardEv2TransactionHistoryBinding.bind(containerHistory);

      id = R.id.iv_card_balance;
      ImageView ivCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBalance == null) {
        break missingId;
      }

      id = R.id.ll_close;
      ConstraintLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.nsv_card_balance;
      NestedScrollView nsvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (nsvCardBalance == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      FontTextView tvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_balance_help_tips;
      FontTextView tvCardBalanceHelpTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceHelpTips == null) {
        break missingId;
      }

      id = R.id.tv_card_balance_title;
      FontTextView tvCardBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_info;
      FontTextView tvCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCardInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, so a missing
      // ID is reported before a wrong root type would be.
      return new TransportationActivityCardBalanceBinding((ConstraintLayout) rootView, btnClose,
          btnReload, binding_containerHistory, ivCardBalance, llClose, nsvCardBalance, title,
          tvCardBalance, tvCardBalanceHelpTips, tvCardBalanceTitle, tvCardInfo);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/tv_card_info, so the message names the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
