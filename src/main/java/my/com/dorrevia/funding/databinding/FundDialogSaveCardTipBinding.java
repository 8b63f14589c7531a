/*
 * Binds the fund_dialog_save_card_tip layout, a ConstraintLayout root with five children, to typed
 * final fields. Two of those children use view classes from the project's shared modules:
 * TNGTipsView and CommentBottomButton. The inflate overloads pass the tree to bind, which finds
 * iv_img, tv_later, tv_msg, tv_save and tv_security_tip in that order. bind builds the binding
 * only when all five are present and otherwise throws a NullPointerException naming the first
 * missing id.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.view.TNGTipsView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDialogSaveCardTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FontTextView tvLater;

  @NonNull
  public final FontTextView tvMsg;

  /**
   * Held as a CommentBottomButton, so a view of another class under tv_save makes bind throw
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CommentBottomButton tvSave;

  @NonNull
  public final TNGTipsView tvSecurityTip;

  /**
   * Private, so a binding exists only after bind has found all five children.
   */
  private FundDialogSaveCardTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImg, @NonNull FontTextView tvLater, @NonNull FontTextView tvMsg,
      @NonNull CommentBottomButton tvSave, @NonNull TNGTipsView tvSecurityTip) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvLater = tvLater;
    this.tvMsg = tvMsg;
    this.tvSave = tvSave;
    this.tvSecurityTip = tvSecurityTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogSaveCardTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent through addView only when attachToParent is true, and parent must
   * be non-null in that case.
   */
  @NonNull
  public static FundDialogSaveCardTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_save_card_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogSaveCardTipBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_later;
      FontTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      FontTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CommentBottomButton tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_security_tip;
      TNGTipsView tvSecurityTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityTip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FundDialogSaveCardTipBinding((ConstraintLayout) rootView, ivImg, tvLater, tvMsg,
          tvSave, tvSecurityTip);
    }
    // id holds the failed lookup. If iv_img and tv_save are both absent, the checks stop at iv_img
    // and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
