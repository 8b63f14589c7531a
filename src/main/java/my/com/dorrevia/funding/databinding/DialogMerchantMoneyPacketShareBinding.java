/*
 * Holds typed references to the seven child views of the dialog_merchant_money_packet_share
 * layout: a close image, a share image, two CommentBottomButton views, a ScrollView, a
 * LinearLayout and an inner ConstraintLayout. The inflate overloads build the tree and pass it to
 * bind. bind looks each child up by id, then casts the root to ConstraintLayout and hands
 * everything to the private constructor. No field aliases the root, so csMain is a different view
 * from rootView.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class DialogMerchantMoneyPacketShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ConstraintLayout csMain;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final ScrollView svMain;

  /**
   * Bound from the id tv_Down, whose mixed case differs from the other ids. Renaming that id in
   * the layout breaks the R.id reference in bind.
   */
  @NonNull
  public final CommentBottomButton tvDown;

  @NonNull
  public final CommentBottomButton tvShareBtn;

  private DialogMerchantMoneyPacketShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ConstraintLayout csMain, @NonNull ImageView imgShare,
      @NonNull LinearLayout llButton, @NonNull ScrollView svMain,
      @NonNull CommentBottomButton tvDown, @NonNull CommentBottomButton tvShareBtn) {
    this.rootView = rootView;
    this.close = close;
    this.csMain = csMain;
    this.imgShare = imgShare;
    this.llButton = llButton;
    this.svMain = svMain;
    this.tvDown = tvDown;
    this.tvShareBtn = tvShareBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMerchantMoneyPacketShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMerchantMoneyPacketShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then adds the root itself when attachToParent is true. A null
    // parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_merchant_money_packet_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMerchantMoneyPacketShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Order matters only for reporting. If both img_share and sv_main are missing, the exception
    // names img_share, because the block exits at the first null.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cs_main;
      ConstraintLayout csMain = ViewBindings.findChildViewById(rootView, id);
      if (csMain == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.sv_main;
      ScrollView svMain = ViewBindings.findChildViewById(rootView, id);
      if (svMain == null) {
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

      // The root cast runs only after all seven children are found. A root of the wrong type
      // therefore throws ClassCastException rather than the missing-id exception.
      return new DialogMerchantMoneyPacketShareBinding((ConstraintLayout) rootView, close, csMain,
          imgShare, llButton, svMain, tvDown, tvShareBtn);
    }
    // id holds the last id assigned before the break, which is the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
