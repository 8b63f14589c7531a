/*
 * Keeps direct references to the views of the inactive card list item layout, so callers read
 * fields instead of repeating lookups. Either inflate method builds the layout detached, adds it
 * to a parent only if asked, and passes it to bind. bind looks up each of the seventeen child
 * views by id in a fixed order and stops at the first one that is absent. The private constructor
 * runs only after every lookup succeeds, so each public field of an instance is non-null and stays
 * fixed for its lifetime.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationItemCardEv2ListInactiveBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot; bind casts it to ConstraintLayout only
   * after all child lookups pass, so a layout with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnReload;

  /**
   * Found by a child lookup rather than taken from the root, so this is a different view from
   * rootView even though both are ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clItemCard;

  @NonNull
  public final ImageView ivMenuEllipsis;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final ImageView ivTngLogoIcon;

  @NonNull
  public final ConstraintLayout llCardBottom;

  @NonNull
  public final RelativeLayout rlBalanceWidth;

  @NonNull
  public final RelativeLayout rlBottomText;

  @NonNull
  public final RelativeLayout rlCardBalance;

  @NonNull
  public final RelativeLayout rlMenuEllipsis;

  @NonNull
  public final FontTextView tvCardBalance;

  @NonNull
  public final FontTextView tvCardExpiry;

  @NonNull
  public final FontTextView tvCardMfgNumber;

  @NonNull
  public final FontTextView tvCardName;

  @NonNull
  public final FontTextView tvCardTips;

  @NonNull
  public final FontTextView tvCardTipsLearnMore;

  @NonNull
  public final FontTextView tvCardType;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private TransportationItemCardEv2ListInactiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnReload, @NonNull ConstraintLayout clItemCard,
      @NonNull ImageView ivMenuEllipsis, @NonNull ImageView ivNfcIcon,
      @NonNull ImageView ivTngLogoIcon, @NonNull ConstraintLayout llCardBottom,
      @NonNull RelativeLayout rlBalanceWidth, @NonNull RelativeLayout rlBottomText,
      @NonNull RelativeLayout rlCardBalance, @NonNull RelativeLayout rlMenuEllipsis,
      @NonNull FontTextView tvCardBalance, @NonNull FontTextView tvCardExpiry,
      @NonNull FontTextView tvCardMfgNumber, @NonNull FontTextView tvCardName,
      @NonNull FontTextView tvCardTips, @NonNull FontTextView tvCardTipsLearnMore,
      @NonNull FontTextView tvCardType) {
    this.rootView = rootView;
    this.btnReload = btnReload;
    this.clItemCard = clItemCard;
    this.ivMenuEllipsis = ivMenuEllipsis;
    this.ivNfcIcon = ivNfcIcon;
    this.ivTngLogoIcon = ivTngLogoIcon;
    this.llCardBottom = llCardBottom;
    this.rlBalanceWidth = rlBalanceWidth;
    this.rlBottomText = rlBottomText;
    this.rlCardBalance = rlCardBalance;
    this.rlMenuEllipsis = rlMenuEllipsis;
    this.tvCardBalance = tvCardBalance;
    this.tvCardExpiry = tvCardExpiry;
    this.tvCardMfgNumber = tvCardMfgNumber;
    this.tvCardName = tvCardName;
    this.tvCardTips = tvCardTips;
    this.tvCardTipsLearnMore = tvCardTipsLearnMore;
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, typed as ConstraintLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static TransportationItemCardEv2ListInactiveBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent; the caller must add the
    // returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardEv2ListInactiveBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach. The parent still
    // supplies layout parameters, and the return value stays the item root rather than the parent.
    View root = inflater.inflate(R.layout.transportation_item_card_ev2_list_inactive, parent, false);
    // A true attachToParent requires a non-null parent; a null parent here throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardEv2ListInactiveBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed,
    // and the code after the block reports it; reaching the return means every view was found.
    missingId: {
      // id is assigned before each lookup so the error path names the view being searched. Lookups
      // run in this order, so if both btn_reload and tv_card_type are absent, only btn_reload is
      // reported.
      id = R.id.btn_reload;
      TButton btnReload = ViewBindings.findChildViewById(rootView, id);
      if (btnReload == null) {
        break missingId;
      }

      id = R.id.cl_item_card;
      ConstraintLayout clItemCard = ViewBindings.findChildViewById(rootView, id);
      if (clItemCard == null) {
        break missingId;
      }

      id = R.id.iv_menu_ellipsis;
      ImageView ivMenuEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEllipsis == null) {
        break missingId;
      }

      id = R.id.iv_nfc_icon;
      ImageView ivNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcIcon == null) {
        break missingId;
      }

      id = R.id.iv_tng_logo_icon;
      ImageView ivTngLogoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTngLogoIcon == null) {
        break missingId;
      }

      id = R.id.ll_card_bottom;
      ConstraintLayout llCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (llCardBottom == null) {
        break missingId;
      }

      id = R.id.rl_balance_width;
      RelativeLayout rlBalanceWidth = ViewBindings.findChildViewById(rootView, id);
      if (rlBalanceWidth == null) {
        break missingId;
      }

      id = R.id.rl_bottom_text;
      RelativeLayout rlBottomText = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomText == null) {
        break missingId;
      }

      id = R.id.rl_card_balance;
      RelativeLayout rlCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBalance == null) {
        break missingId;
      }

      id = R.id.rl_menu_ellipsis;
      RelativeLayout rlMenuEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuEllipsis == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      FontTextView tvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalance == null) {
        break missingId;
      }

      id = R.id.tv_card_expiry;
      FontTextView tvCardExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvCardExpiry == null) {
        break missingId;
      }

      id = R.id.tv_card_mfg_number;
      FontTextView tvCardMfgNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMfgNumber == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      FontTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tv_card_tips;
      FontTextView tvCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTips == null) {
        break missingId;
      }

      id = R.id.tv_card_tips_learn_more;
      FontTextView tvCardTipsLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTipsLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_card_type;
      FontTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      return new TransportationItemCardEv2ListInactiveBinding((ConstraintLayout) rootView, btnReload,
          clItemCard, ivMenuEllipsis, ivNfcIcon, ivTngLogoIcon, llCardBottom, rlBalanceWidth,
          rlBottomText, rlCardBalance, rlMenuEllipsis, tvCardBalance, tvCardExpiry, tvCardMfgNumber,
          tvCardName, tvCardTips, tvCardTipsLearnMore, tvCardType);
    }
    // getResourceName turns the numeric id into its full resource name (package, type and entry),
    // so the message shows the id's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it. A view tree from another layout
    // fails here instead of yielding an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
