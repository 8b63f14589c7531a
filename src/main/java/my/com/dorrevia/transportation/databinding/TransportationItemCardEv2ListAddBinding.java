/*
 * Exposes the card view, icon, relative layout and text view of a ConstraintLayout-rooted layout
 * as final non-null fields. The two inflate overloads load the layout and pass its root to bind,
 * which checks the four children in order and throws on the first one absent.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemCardEv2ListAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAddCard;

  @NonNull
  public final ImageView ivAddCardIcon;

  @NonNull
  public final RelativeLayout rlItemCard;

  @NonNull
  public final FontTextView tvAddCardNow;

  private TransportationItemCardEv2ListAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAddCard, @NonNull ImageView ivAddCardIcon,
      @NonNull RelativeLayout rlItemCard, @NonNull FontTextView tvAddCardNow) {
    this.rootView = rootView;
    this.cvAddCard = cvAddCard;
    this.ivAddCardIcon = ivAddCardIcon;
    this.rlItemCard = rlItemCard;
    this.tvAddCardNow = tvAddCardNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemCardEv2ListAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemCardEv2ListAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transportation_item_card_ev2_list_add, parent, false);
    if (attachToParent) {
      // Manual attach after a detached inflate; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemCardEv2ListAddBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_add_card;
      // findChildViewById searches the children of rootView and their descendants, and its
      // unchecked cast means a view of the wrong type under this id throws ClassCastException on
      // assignment rather than returning null.
      CardView cvAddCard = ViewBindings.findChildViewById(rootView, id);
      if (cvAddCard == null) {
        break missingId;
      }

      id = R.id.iv_add_card_icon;
      ImageView ivAddCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCardIcon == null) {
        break missingId;
      }

      id = R.id.rl_item_card;
      RelativeLayout rlItemCard = ViewBindings.findChildViewById(rootView, id);
      if (rlItemCard == null) {
        break missingId;
      }

      id = R.id.tv_add_card_now;
      FontTextView tvAddCardNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCardNow == null) {
        break missingId;
      }

      // The cast to ConstraintLayout assumes the layout's root type; another root type fails here
      // even though all children were found.
      return new TransportationItemCardEv2ListAddBinding((ConstraintLayout) rootView, cvAddCard,
          ivAddCardIcon, rlItemCard, tvAddCardNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
