/*
 * Binds a coachmark overlay made of a card-balance block, an arrow, an NFC icon, a title, a
 * message and an OK button. inflate needs a parent: it inflates the layout straight into that
 * parent and then binds the parent itself, so getRoot returns the caller's container and not a
 * view created here. bind resolves the seven children by id in a fixed order. The private
 * constructor runs only after every lookup has succeeded, so every public field is non-null.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationLayoutCardEv2BalanceCoachmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivNfcIcon;

  @NonNull
  public final RelativeLayout rlCardBalanceCoachmark;

  @NonNull
  public final FontTextView tvCardBalance;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  private TransportationLayoutCardEv2BalanceCoachmarkBinding(@NonNull View rootView,
      @NonNull FontTextView btnOk, @NonNull ImageView ivArrow, @NonNull ImageView ivNfcIcon,
      @NonNull RelativeLayout rlCardBalanceCoachmark, @NonNull FontTextView tvCardBalance,
      @NonNull FontTextView tvMessage, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivArrow = ivArrow;
    this.ivNfcIcon = ivNfcIcon;
    this.rlCardBalanceCoachmark = rlCardBalanceCoachmark;
    this.tvCardBalance = tvCardBalance;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutCardEv2BalanceCoachmarkBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so a null parent is rejected here with a named
    // NullPointerException before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the new views to parent and returns parent,
    // which is why the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.transportation_layout_card_ev2_balance_coachmark, parent);
    return bind(parent);
  }

  @NonNull
  public static TransportationLayoutCardEv2BalanceCoachmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_ok;
      // The lookup searches everything under rootView, so if the parent holds other content,
      // another descendant with the same id may be the one found.
      FontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_nfc_icon;
      ImageView ivNfcIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNfcIcon == null) {
        break missingId;
      }

      id = R.id.rl_card_balance_coachmark;
      RelativeLayout rlCardBalanceCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (rlCardBalanceCoachmark == null) {
        break missingId;
      }

      id = R.id.tv_card_balance;
      FontTextView tvCardBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvCardBalance == null) {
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

      return new TransportationLayoutCardEv2BalanceCoachmarkBinding(rootView, btnOk, ivArrow,
          ivNfcIcon, rlCardBalanceCoachmark, tvCardBalance, tvMessage, tvTitle);
    }
    // id is the first id in lookup order that was not found; for example, with both iv_arrow and
    // tv_title absent, the message names iv_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
