/*
 * Binds a coachmark overlay that combines card fields with the coachmark's own title, message,
 * arrow and OK button. The card fields are name, type, expiry, manufacturing number, balance,
 * tips, a reload button and a menu ellipsis. As in the other coachmark bindings, inflate attaches
 * the layout's views into a required parent and binds that parent, so getRoot is the caller's
 * container. bind looks up twenty children in alphabetical id order and builds the instance only
 * when all are present; the first absent one aborts with a NullPointerException naming it. Its ids
 * include every id the balance coachmark binding looks up.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutCardEv2CardCoachmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final TButton btnReload;

  @NonNull
  public final ConstraintLayout clItemCard;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMenuEllipsis;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final ImageView ivTngLogoIcon;

  /**
   * The view found under ll_card_bottom is assigned as a ConstraintLayout, so the layout must
   * declare it with that class.
   */
  @NonNull
  public final ConstraintLayout llCardBottom;

  @NonNull
  public final RelativeLayout rlBottomText;

  @NonNull
  public final RelativeLayout rlCardBalance;

  @NonNull
  public final RelativeLayout rlCardBalanceCoachmark;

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

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  private TransportationLayoutCardEv2CardCoachmarkBinding(@NonNull View rootView,
      @NonNull FontTextView btnOk, @NonNull TButton btnReload, @NonNull ConstraintLayout clItemCard,
      @NonNull ImageView ivArrow, @NonNull ImageView ivMenuEllipsis, @NonNull ImageView ivNfcIcon,
      @NonNull ImageView ivTngLogoIcon, @NonNull ConstraintLayout llCardBottom,
      @NonNull RelativeLayout rlBottomText, @NonNull RelativeLayout rlCardBalance,
      @NonNull RelativeLayout rlCardBalanceCoachmark, @NonNull RelativeLayout rlMenuEllipsis,
      @NonNull FontTextView tvCardBalance, @NonNull FontTextView tvCardExpiry,
      @NonNull FontTextView tvCardMfgNumber, @NonNull FontTextView tvCardName,
      @NonNull FontTextView tvCardTips, @NonNull FontTextView tvCardType,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnReload = btnReload;
    this.clItemCard = clItemCard;
    this.ivArrow = ivArrow;
    this.ivMenuEllipsis = ivMenuEllipsis;
    this.ivNfcIcon = ivNfcIcon;
    this.ivTngLogoIcon = ivTngLogoIcon;
    this.llCardBottom = llCardBottom;
    this.rlBottomText = rlBottomText;
    this.rlCardBalance = rlCardBalance;
    this.rlCardBalanceCoachmark = rlCardBalanceCoachmark;
    this.rlMenuEllipsis = rlMenuEllipsis;
    this.tvCardBalance = tvCardBalance;
    this.tvCardExpiry = tvCardExpiry;
    this.tvCardMfgNumber = tvCardMfgNumber;
    this.tvCardName = tvCardName;
    this.tvCardTips = tvCardTips;
    this.tvCardType = tvCardType;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutCardEv2CardCoachmarkBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument at runtime, so this explicit check fails
    // early with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the layout's views directly to parent; the returned view is parent itself, so binding
    // parent covers the new children.
    inflater.inflate(R.layout.transportation_layout_card_ev2_card_coachmark, parent);
    return bind(parent);
  }

  @NonNull
  public static TransportationLayoutCardEv2CardCoachmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById is generic and its result goes into a typed local, so a view with the
      // right id but another class fails here with ClassCastException, not with the missing-id
      // exception.
      FontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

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

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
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

      // rl_card_balance_coachmark, tv_message, tv_title, btn_ok and iv_arrow are also looked up by
      // the other coachmark bindings. If more than one of these layouts were in the same parent,
      // each lookup would return whichever match the search reached first.
      id = R.id.rl_card_balance_coachmark;
      RelativeLayout rlCardBalanceCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBalanceCoachmark == null) {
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

      id = R.id.tv_card_type;
      FontTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FontTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly, because many
      // parameters share a type and a swap would still compile.
      return new TransportationLayoutCardEv2CardCoachmarkBinding(rootView, btnOk, btnReload,
          clItemCard, ivArrow, ivMenuEllipsis, ivNfcIcon, ivTngLogoIcon, llCardBottom,
          rlBottomText, rlCardBalance, rlCardBalanceCoachmark, rlMenuEllipsis, tvCardBalance,
          tvCardExpiry, tvCardMfgNumber, tvCardName, tvCardTips, tvCardType, tvMessage, tvTitle);
    }
    // Only a break gets here, with id set to the first missing id in lookup order; for example, a
    // layout lacking btn_reload is reported as btn_reload even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
