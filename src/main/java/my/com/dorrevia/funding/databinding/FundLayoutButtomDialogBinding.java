/*
 * Binds the fund_layout_buttom_dialog layout to a ConstraintLayout root that holds an image, a
 * TNGDInput and a CommentBottomButton. Both inflate overloads inflate the layout and then call
 * bind, which can also take a view inflated elsewhere. bind resolves the three children in a fixed
 * order and stores them in final public fields. If a child is missing, it throws a
 * NullPointerException naming the first absent id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.TNGDInput;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundLayoutButtomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fundCancelInput;

  @NonNull
  public final TNGDInput fundDuitnowReceiveAmount;

  @NonNull
  public final CommentBottomButton fundDuitnowReceiveCta;

  private FundLayoutButtomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fundCancelInput, @NonNull TNGDInput fundDuitnowReceiveAmount,
      @NonNull CommentBottomButton fundDuitnowReceiveCta) {
    this.rootView = rootView;
    this.fundCancelInput = fundCancelInput;
    this.fundDuitnowReceiveAmount = fundDuitnowReceiveAmount;
    this.fundDuitnowReceiveCta = fundDuitnowReceiveCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutButtomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutButtomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not allowed to attach the root; the parent is used for layout parameters,
    // and the addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.fund_layout_buttom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutButtomDialogBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      // The ids in this layout are written in camel case, so error messages name them that way, as
      // in a name of the form package:id/fundCancelInput.
      id = R.id.fundCancelInput;
      ImageView fundCancelInput = ViewBindings.findChildViewById(rootView, id);
      if (fundCancelInput == null) {
        break missingId;
      }

      id = R.id.fundDuitnowReceiveAmount;
      // The generic lookup is assigned straight to TNGDInput, so a view with this id but a
      // different class fails with ClassCastException here, not with the missing-view error.
      TNGDInput fundDuitnowReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowReceiveAmount == null) {
        break missingId;
      }

      // If the cancel image and the input are both found but this button is not, the block is left
      // with id = R.id.fundDuitnowReceiveCta and the message names that id.
      id = R.id.fundDuitnowReceiveCta;
      CommentBottomButton fundDuitnowReceiveCta = ViewBindings.findChildViewById(rootView, id);
      if (fundDuitnowReceiveCta == null) {
        break missingId;
      }

      // The root cast happens only after all three children are found, and a root of another type
      // throws ClassCastException.
      return new FundLayoutButtomDialogBinding((ConstraintLayout) rootView, fundCancelInput,
          fundDuitnowReceiveAmount, fundDuitnowReceiveCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
