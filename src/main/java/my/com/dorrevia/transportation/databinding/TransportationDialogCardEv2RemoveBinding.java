/*
 * Binds the remove-card dialog layout to typed, final references for its remove button, card image
 * and three text views, so callers can reach them without their own id lookups. The inflate
 * overloads build the view tree and hand its root to bind. bind resolves each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. Because every
 * field is final, one binding stays tied to the single view tree it was built from.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationDialogCardEv2RemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnRemove;

  @NonNull
  public final ConstraintLayout clEv2RemoveCardDialog;

  @NonNull
  public final ImageView ivRemoveCard;

  @NonNull
  public final FontTextView tvRemoveCardCancel;

  @NonNull
  public final FontTextView tvRemoveCardSubtitle;

  @NonNull
  public final FontTextView tvRemoveCardTitle;

  /**
   * Only bind calls this constructor, and only after every child lookup has returned a non-null
   * view.
   */
  private TransportationDialogCardEv2RemoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnRemove, @NonNull ConstraintLayout clEv2RemoveCardDialog,
      @NonNull ImageView ivRemoveCard, @NonNull FontTextView tvRemoveCardCancel,
      @NonNull FontTextView tvRemoveCardSubtitle, @NonNull FontTextView tvRemoveCardTitle) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.clEv2RemoveCardDialog = clEv2RemoveCardDialog;
    this.ivRemoveCard = ivRemoveCard;
    this.tvRemoveCardCancel = tvRemoveCardCancel;
    this.tvRemoveCardSubtitle = tvRemoveCardSubtitle;
    this.tvRemoveCardTitle = tvRemoveCardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationDialogCardEv2RemoveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the returned
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationDialogCardEv2RemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand afterwards; passing parent still lets
    // the inflater build layout params that suit it. attachToParent true needs a non-null parent,
    // because addView is then called on it directly.
    View root = inflater.inflate(R.layout.transportation_dialog_card_ev2_remove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView step, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static TransportationDialogCardEv2RemoveBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing id. Example: if
    // btn_remove exists but iv_remove_card does not, id equals R.id.iv_remove_card at the break
    // and the message names that resource.
    missingId: {
      id = R.id.btn_remove;
      TButton btnRemove = (TButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The root itself serves as this view, so clEv2RemoveCardDialog and getRoot() return one
      // object; the cast throws ClassCastException if the layout root is not a ConstraintLayout.
      ConstraintLayout clEv2RemoveCardDialog = (ConstraintLayout) rootView;

      id = R.id.iv_remove_card;
      ImageView ivRemoveCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveCard == null) {
        break missingId;
      }

      id = R.id.tv_remove_card_cancel;
      FontTextView tvRemoveCardCancel = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCardCancel == null) {
        break missingId;
      }

      id = R.id.tv_remove_card_subtitle;
      FontTextView tvRemoveCardSubtitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCardSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_remove_card_title;
      FontTextView tvRemoveCardTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveCardTitle == null) {
        break missingId;
      }

      return new TransportationDialogCardEv2RemoveBinding((ConstraintLayout) rootView, btnRemove,
          clEv2RemoveCardDialog, ivRemoveCard, tvRemoveCardCancel, tvRemoveCardSubtitle,
          tvRemoveCardTitle);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
