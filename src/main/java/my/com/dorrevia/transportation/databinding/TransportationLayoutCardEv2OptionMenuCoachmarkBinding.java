/*
 * Binds a coachmark overlay for the menu ellipsis, made of an arrow, an ellipsis icon, a title, a
 * message, an OK button and an enclosing RelativeLayout. inflate attaches the layout's views into
 * a required parent and binds that parent, so getRoot returns the caller's container. bind fetches
 * six children by id in a fixed order and builds the binding only when all of them exist.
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

public final class TransportationLayoutCardEv2OptionMenuCoachmarkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView btnOk;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivMenuEllipsis;

  @NonNull
  public final RelativeLayout rlMenuEllipsisCoachmark;

  @NonNull
  public final FontTextView tvMessage;

  @NonNull
  public final FontTextView tvTitle;

  private TransportationLayoutCardEv2OptionMenuCoachmarkBinding(@NonNull View rootView,
      @NonNull FontTextView btnOk, @NonNull ImageView ivArrow, @NonNull ImageView ivMenuEllipsis,
      @NonNull RelativeLayout rlMenuEllipsisCoachmark, @NonNull FontTextView tvMessage,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivArrow = ivArrow;
    this.ivMenuEllipsis = ivMenuEllipsis;
    this.rlMenuEllipsisCoachmark = rlMenuEllipsisCoachmark;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationLayoutCardEv2OptionMenuCoachmarkBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent would otherwise fail inside inflation; this check throws a
    // NullPointerException with the message "parent" instead.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated children to it and returns it, so
    // parent is what gets bound.
    inflater.inflate(R.layout.transportation_layout_card_ev2_option_menu_coachmark, parent);
    return bind(parent);
  }

  @NonNull
  public static TransportationLayoutCardEv2OptionMenuCoachmarkBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_ok;
      FontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      // A view with this id but a class other than ImageView causes a ClassCastException at this
      // assignment instead of the missing-id path.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_menu_ellipsis;
      ImageView ivMenuEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuEllipsis == null) {
        break missingId;
      }

      // This is the only id here that the card coachmark binding does not look up; that binding
      // uses rl_menu_ellipsis instead.
      id = R.id.rl_menu_ellipsis_coachmark;
      RelativeLayout rlMenuEllipsisCoachmark = ViewBindings.findChildViewById(rootView, id);
      if (rlMenuEllipsisCoachmark == null) {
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

      return new TransportationLayoutCardEv2OptionMenuCoachmarkBinding(rootView, btnOk, ivArrow,
          ivMenuEllipsis, rlMenuEllipsisCoachmark, tvMessage, tvTitle);
    }
    // id holds the first id that was not found, in the order btn_ok, iv_arrow, iv_menu_ellipsis,
    // rl_menu_ellipsis_coachmark, tv_message, tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
