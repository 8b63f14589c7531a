/*
 * Holds references to sixteen views of a card item layout: a reload button, three images, two
 * nested constraint layouts, four relative layouts and six text views. Inflation always ends in
 * bind, which searches each child by id in field order. The private constructor runs only once all
 * sixteen were found. Since the root and every child are held in final fields, inflating the
 * layout again needs a new instance rather than an update to this one.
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

public final class TransportationItemCardEv2ListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnReload;

  /**
   * Distinct from rootView: this ConstraintLayout is a descendant found by id, so the item has
   * constraint layouts at two depths.
   */
  @NonNull
  public final ConstraintLayout clItemCard;

  @NonNull
  public final ImageView ivMenuEllipsis;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final ImageView ivTngLogoIcon;

  /**
   * Typed as ConstraintLayout despite its prefix; code that reads its layout params or casts it
   * must use the constraint layout types.
   */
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
  public final FontTextView tvCardType;

  /**
   * Takes the root plus sixteen children in bind's lookup order; swapping two arguments of one
   * type, such as any of the six FontTextViews, would compile and silently mis-wire the fields.
   */
  private TransportationItemCardEv2ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnReload, @NonNull ConstraintLayout clItemCard,
      @NonNull ImageView ivMenuEllipsis, @NonNull ImageView ivNfcIcon,
      @NonNull ImageView ivTngLogoIcon, @NonNull ConstraintLayout llCardBottom,
      @NonNull RelativeLayout rlBalanceWidth, @NonNull RelativeLayout rlBottomText,
      @NonNull RelativeLayout rlCardBalance, @NonNull RelativeLayout rlMenuEllipsis,
      @NonNull FontTextView tvCardBalance, @NonNull FontTextView tvCardExpiry,
      @NonNull FontTextView tvCardMfgNumber, @NonNull FontTextView tvCardName,
      @NonNull FontTextView tvCardTips, @NonNull FontTextView tvCardType) {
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
    this.tvCardType = tvCardType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemCardEv2ListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attaching, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardEv2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; a given parent still determines the root's layout
    // params.
    View root = inflater.inflate(R.layout.transportation_item_card_ev2_list, parent, false);
    if (attachToParent) {
      // NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardEv2ListBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so it names the view being searched when a break leaves the
    // block.
    int id;
    // Each null result breaks out at once; the remaining lookups are skipped, and the return
    // inside the block is reached only with all sixteen views.
    missingId: {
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

      // Fetched as ConstraintLayout; a view of another type under this id would throw
      // ClassCastException on assignment rather than break.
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

      // The six text views are searched last, so a layout missing both rl_menu_ellipsis and
      // tv_card_name reports only rl_menu_ellipsis.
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

      id = R.id.tv_card_type;
      FontTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; every child reference passed here is already
      // known to be non-null.
      return new TransportationItemCardEv2ListBinding((ConstraintLayout) rootView, btnReload,
          clItemCard, ivMenuEllipsis, ivNfcIcon, ivTngLogoIcon, llCardBottom, rlBalanceWidth,
          rlBottomText, rlCardBalance, rlMenuEllipsis, tvCardBalance, tvCardExpiry, tvCardMfgNumber,
          tvCardName, tvCardTips, tvCardType);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name, which would
    // surface instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no catch; binding either yields a complete holder or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
