/*
 * Binds the fund_activity_biz_trader_result_pending layout, exposing its root and seven required
 * children as final fields. inflate produces the tree and delegates to bind, which looks up each
 * child in a fixed order. A binding is created only when every child is found; otherwise bind
 * throws, naming the first missing id. Its ids overlap with the fail screen's, but each binding
 * searches only its own tree.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

/**
 * Unlike the fail screen's binding, this one has tvHighlight and tvNote and no upgrade view.
 */
public final class FundActivityBizTraderResultPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btnClose;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FontTextView tvHighlight;

  @NonNull
  public final FontTextView tvNote;

  @NonNull
  public final FontTextView tvSubtitle;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so instances exist only via bind, and every argument has been checked non-null
   * beforehand.
   */
  private FundActivityBizTraderResultPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btnClose, @NonNull NestedScrollView content, @NonNull ImageView ivIcon,
      @NonNull FontTextView tvHighlight, @NonNull FontTextView tvNote,
      @NonNull FontTextView tvSubtitle, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.content = content;
    this.ivIcon = ivIcon;
    this.tvHighlight = tvHighlight;
    this.tvNote = tvNote;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityBizTraderResultPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityBizTraderResultPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root; attaching, when requested,
    // is done by the addView call below.
    View root = inflater.inflate(R.layout.fund_activity_biz_trader_result_pending, parent, false);
    // Callers that pass true must pass a non-null parent, since addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityBizTraderResultPendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Example: if btn_close, content and iv_icon are found but tv_highlight is not, id holds
    // tv_highlight when the block is left, and tv_note, tv_subtitle and tv_title are never
    // searched.
    missingId: {
      id = R.id.btn_close;
      TButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_highlight;
      FontTextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_note;
      FontTextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FontTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root class fails
      // with ClassCastException.
      return new FundActivityBizTraderResultPendingBinding((ConstraintLayout) rootView, btnClose,
          content, ivIcon, tvHighlight, tvNote, tvSubtitle, tvTitle);
    }
    // Only reached through a break; getResourceName turns the int id into a readable
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract, so no caller receives a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
