/*
 * Binds the card reload status layout to typed view references, so callers reach its buttons,
 * texts, icon and two history rows without their own id lookups. Both inflate overloads inflate
 * the layout and pass its root to bind. bind checks each required child in a fixed order and stops
 * at the first one that is absent. The two history rows are wrapped in nested balance-item
 * bindings. Every reference is final and set once, when bind builds the object.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardReloadStatusBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it was given to ConstraintLayout, so a root
   * of any other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnNegative;

  @NonNull
  public final TButton btnPositive;

  @NonNull
  public final LinearLayout containerHistory;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * Holds a nested binding over the view found at history_balance, so that row's inner views are
   * reached through this object.
   */
  @NonNull
  public final TransportationItemCardBalanceBinding historyBalance;

  @NonNull
  public final TransportationItemCardBalanceBinding historyDatetime;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvAmount;

  @NonNull
  public final FontTextView tvNote;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check before it is stored here.
   */
  private TransportationActivityCardReloadStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnNegative, @NonNull TButton btnPositive,
      @NonNull LinearLayout containerHistory, @NonNull NestedScrollView content,
      @NonNull ConstraintLayout footer, @NonNull TransportationItemCardBalanceBinding historyBalance,
      @NonNull TransportationItemCardBalanceBinding historyDatetime, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvAmount, @NonNull FontTextView tvNote,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.containerHistory = containerHistory;
    this.content = content;
    this.footer = footer;
    this.historyBalance = historyBalance;
    this.historyDatetime = historyDatetime;
    this.ivIcon = ivIcon;
    this.tvAmount = tvAmount;
    this.tvNote = tvNote;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardReloadStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardReloadStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be made for the root. Passing false makes
    // inflate return the layout root instead of the parent, and the view is attached by hand
    // below.
    View root = inflater.inflate(R.layout.transportation_activity_card_reload_status, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children hold the required ids, so an existing hierarchy can be bound
   * as well as a freshly inflated one.
   */
  @NonNull
  public static TransportationActivityCardReloadStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out of this labeled block past the return, leaving id at the lookup
    // that failed. If tv_note is absent, id is R.id.tv_note and the message names it. Because the
    // order is fixed, only the first of several missing views is reported.
    missingId: {
      id = R.id.btn_negative;
      TButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.container_history;
      LinearLayout containerHistory = ViewBindings.findChildViewById(rootView, id);
      if (containerHistory == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.history_balance;
      View historyBalance = ViewBindings.findChildViewById(rootView, id);
      if (historyBalance == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always gets a real view.
      TransportationItemCardBalanceBinding binding_historyBalance = TransportationItemCardBalanceBinding.bind(historyBalance);

      id = R.id.history_datetime;
      View historyDatetime = ViewBindings.findChildViewById(rootView, id);
      if (historyDatetime == null) {
        break missingId;
      }
      TransportationItemCardBalanceBinding binding_historyDatetime = TransportationItemCardBalanceBinding.bind(historyDatetime);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      FontTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_note;
      FontTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded.
      return new TransportationActivityCardReloadStatusBinding((ConstraintLayout) rootView,
          btnNegative, btnPositive, containerHistory, content, footer, binding_historyBalance,
          binding_historyDatetime, ivIcon, tvAmount, tvNote, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
