/*
 * Binds the fund_fragment_send_money_packet layout, rooted at a ConstraintLayout, to nine required
 * child views: six FontTextViews, two ImageViews and one CommentBottomButton. The inflate
 * overloads create the tree and delegate to bind. bind looks up each id in field order and builds
 * the binding only once all nine are found. The first absent id ends in a NullPointerException
 * that carries that id's resource name.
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

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundFragmentSendMoneyPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView fontTextWish;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final ImageView ivPageBg;

  /**
   * Declared as CommentBottomButton, so bind casts the view found under tv_create to that class. A
   * view of another class there throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CommentBottomButton tvCreate;

  @NonNull
  public final FontTextView tvEdit;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRandomOrEquals;

  @NonNull
  public final FontTextView tvRm;

  private FundFragmentSendMoneyPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView fontTextWish, @NonNull ImageView ivPacketBg, @NonNull ImageView ivPageBg,
      @NonNull CommentBottomButton tvCreate, @NonNull FontTextView tvEdit,
      @NonNull FontTextView tvFrom, @NonNull FontTextView tvName,
      @NonNull FontTextView tvRandomOrEquals, @NonNull FontTextView tvRm) {
    this.rootView = rootView;
    this.fontTextWish = fontTextWish;
    this.ivPacketBg = ivPacketBg;
    this.ivPageBg = ivPageBg;
    this.tvCreate = tvCreate;
    this.tvEdit = tvEdit;
    this.tvFrom = tvFrom;
    this.tvName = tvName;
    this.tvRandomOrEquals = tvRandomOrEquals;
    this.tvRm = tvRm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentSendMoneyPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentSendMoneyPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds by hand, so bind gets the ConstraintLayout root,
    // not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_send_money_packet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentSendMoneyPacketBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the message after the labeled block names the one that failed.
    // Example: if only tv_rm is absent, the eight earlier lookups succeed and the message names
    // tv_rm.
    int id;
    missingId: {
      id = R.id.font_text_wish;
      FontTextView fontTextWish = ViewBindings.findChildViewById(rootView, id);
      if (fontTextWish == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.iv_page_bg;
      ImageView ivPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPageBg == null) {
        break missingId;
      }

      id = R.id.tv_create;
      CommentBottomButton tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      FontTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_random_or_equals;
      FontTextView tvRandomOrEquals = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomOrEquals == null) {
        break missingId;
      }

      id = R.id.tv_rm;
      FontTextView tvRm = ViewBindings.findChildViewById(rootView, id);
      if (tvRm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new FundFragmentSendMoneyPacketBinding((ConstraintLayout) rootView, fontTextWish,
          ivPacketBg, ivPageBg, tvCreate, tvEdit, tvFrom, tvName, tvRandomOrEquals, tvRm);
    }
    // Reached only through break missingId; a successful bind returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
