/*
 * Binds the views of the fund_dialog_share layout to typed public fields so callers can reach them
 * without repeated id lookups. inflate builds the view tree from the layout and passes its root to
 * bind. bind looks up eleven required children by id in a fixed order. It either returns a binding
 * holding all of them or throws an exception naming the first id it could not find. Every field is
 * final and set once by the private constructor, so a binding never holds a null view and cannot
 * be repointed later.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundDialogShareBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView imageQrShare;

  @NonNull
  public final FrameLayout layoutQr;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ImageView moneyQrcode;

  @NonNull
  public final FontTextView recevieQrtextQr1;

  @NonNull
  public final FontTextView recevieQrtextQr2;

  @NonNull
  public final FontTextView recevieQrtextQr3;

  @NonNull
  public final FontTextView textViewName;

  @NonNull
  public final CommentBottomButton tvDown;

  @NonNull
  public final CommentBottomButton tvShareBtn;

  /**
   * Private so that every instance comes from bind, which has already checked each argument
   * against null.
   */
  private FundDialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull ImageView imageQrShare, @NonNull FrameLayout layoutQr, @NonNull LinearLayout llMain,
      @NonNull ImageView moneyQrcode, @NonNull FontTextView recevieQrtextQr1,
      @NonNull FontTextView recevieQrtextQr2, @NonNull FontTextView recevieQrtextQr3,
      @NonNull FontTextView textViewName, @NonNull CommentBottomButton tvDown,
      @NonNull CommentBottomButton tvShareBtn) {
    this.rootView = rootView;
    this.close = close;
    this.imageQrShare = imageQrShare;
    this.layoutQr = layoutQr;
    this.llMain = llMain;
    this.moneyQrcode = moneyQrcode;
    this.recevieQrtextQr1 = recevieQrtextQr1;
    this.recevieQrtextQr2 = recevieQrtextQr2;
    this.recevieQrtextQr3 = recevieQrtextQr3;
    this.textViewName = textViewName;
    this.tvDown = tvDown;
    this.tvShareBtn = tvShareBtn;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, the same type bind casts the root to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent and is returned detached.
   */
  @NonNull
  public static FundDialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; when attaching is wanted, it happens explicitly below.
    View root = inflater.inflate(R.layout.fund_dialog_share, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child is present; the root itself must be a
   * ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FundDialogShareBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The check order decides which id is reported: if both close and tv_share_btn are absent, the
    // message names close, because its lookup runs first.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_qr_share;
      ImageView imageQrShare = ViewBindings.findChildViewById(rootView, id);
      if (imageQrShare == null) {
        break missingId;
      }

      id = R.id.layout_qr;
      FrameLayout layoutQr = ViewBindings.findChildViewById(rootView, id);
      if (layoutQr == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.money_qrcode;
      ImageView moneyQrcode = ViewBindings.findChildViewById(rootView, id);
      if (moneyQrcode == null) {
        break missingId;
      }

      id = R.id.recevie_qrtext_qr_1;
      FontTextView recevieQrtextQr1 = ViewBindings.findChildViewById(rootView, id);
      if (recevieQrtextQr1 == null) {
        break missingId;
      }

      id = R.id.recevie_qrtext_qr_2;
      FontTextView recevieQrtextQr2 = ViewBindings.findChildViewById(rootView, id);
      if (recevieQrtextQr2 == null) {
        break missingId;
      }

      id = R.id.recevie_qrtext_qr_3;
      FontTextView recevieQrtextQr3 = ViewBindings.findChildViewById(rootView, id);
      if (recevieQrtextQr3 == null) {
        break missingId;
      }

      id = R.id.textView_name;
      FontTextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.tv_Down;
      CommentBottomButton tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tv_share_btn;
      CommentBottomButton tvShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShareBtn == null) {
        break missingId;
      }

      // Reached only after all eleven lookups returned a view.
      return new FundDialogShareBinding((ConstraintLayout) rootView, close, imageQrShare, layoutQr,
          llMain, moneyQrcode, recevieQrtextQr1, recevieQrtextQr2, recevieQrtextQr3, textViewName,
          tvDown, tvShareBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/close rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
