/*
 * Gives typed access to a dialog layout rooted in a CardView, with a title, content text, a
 * negative action and a positive action. inflate builds the tree and calls bind. bind finds the
 * four children in order and constructs a holder whose fields never change. Unlike a layout that
 * uses two TButtons, the negative action here is bound as a FontTextView and only the positive one
 * as a TButton.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogCardIsInvalidOldBinding implements ViewBinding {
  /**
   * getRoot returns this view typed as CardView. It is the same object that was passed to bind,
   * cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is typed as FontTextView, not TButton. Code that treats both actions alike can only use
   * members common to both types.
   */
  @NonNull
  public final FontTextView dialogCommonBtnNegative;

  @NonNull
  public final TButton dialogCommonBtnPositive;

  @NonNull
  public final FontTextView dialogCommonContent;

  @NonNull
  public final FontTextView dialogCommonTitle;

  private FundDialogCardIsInvalidOldBinding(@NonNull CardView rootView,
      @NonNull FontTextView dialogCommonBtnNegative, @NonNull TButton dialogCommonBtnPositive,
      @NonNull FontTextView dialogCommonContent, @NonNull FontTextView dialogCommonTitle) {
    this.rootView = rootView;
    this.dialogCommonBtnNegative = dialogCommonBtnNegative;
    this.dialogCommonBtnPositive = dialogCommonBtnPositive;
    this.dialogCommonContent = dialogCommonContent;
    this.dialogCommonTitle = dialogCommonTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogCardIsInvalidOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-derived layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogCardIsInvalidOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the CardView root itself because attachToRoot is false. That keeps
    // bind's cast valid whether or not a parent is passed.
    View root = inflater.inflate(R.layout.fund_dialog_card_is_invalid_old, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogCardIsInvalidOldBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is negative, positive, content, then title. A break at any step leaves id
    // set to that step's id, so the exception names exactly the first view not found.
    missingId: {
      id = R.id.dialog_common_btn_negative;
      FontTextView dialogCommonBtnNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnNegative == null) {
        break missingId;
      }

      id = R.id.dialog_common_btn_positive;
      TButton dialogCommonBtnPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonBtnPositive == null) {
        break missingId;
      }

      id = R.id.dialog_common_content;
      FontTextView dialogCommonContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonContent == null) {
        break missingId;
      }

      id = R.id.dialog_common_title;
      FontTextView dialogCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogCommonTitle == null) {
        break missingId;
      }

      // The cast to CardView happens after all four lookups. So a root of another type throws
      // ClassCastException only when no child is missing.
      return new FundDialogCardIsInvalidOldBinding((CardView) rootView, dialogCommonBtnNegative,
          dialogCommonBtnPositive, dialogCommonContent, dialogCommonTitle);
    }
    // This line is reached only by a break. It turns the numeric id into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
