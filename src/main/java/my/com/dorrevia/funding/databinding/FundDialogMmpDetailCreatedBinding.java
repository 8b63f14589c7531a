/*
 * Wraps an inflated fund_dialog_mmp_detail_created layout so callers reach its ten child views
 * through typed final fields instead of repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and calls the private
 * constructor only when all ten are found. An absent child stops bind with a NullPointerException
 * naming that id, so a returned object has every field set. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.funding.R;

public final class FundDialogMmpDetailCreatedBinding implements ViewBinding {
  /**
   * Root of the bound tree, reachable only through getRoot; it is the same view object that was
   * passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TButton btPreviewPoster;

  @NonNull
  public final FontTextView fontTextWish;

  @NonNull
  public final ImageView ivClosePacket;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final ImageView ivPageBg;

  @NonNull
  public final LinearLayout llPreviewPoster;

  @NonNull
  public final FontTextView tvFrom;

  @NonNull
  public final FontTextView tvName;

  @NonNull
  public final FontTextView tvRandomOrEquals;

  @NonNull
  public final FontTextView tvRm;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the views are
   * stored as given, with no further checks.
   */
  private FundDialogMmpDetailCreatedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TButton btPreviewPoster, @NonNull FontTextView fontTextWish,
      @NonNull ImageView ivClosePacket, @NonNull ImageView ivPacketBg, @NonNull ImageView ivPageBg,
      @NonNull LinearLayout llPreviewPoster, @NonNull FontTextView tvFrom,
      @NonNull FontTextView tvName, @NonNull FontTextView tvRandomOrEquals,
      @NonNull FontTextView tvRm) {
    this.rootView = rootView;
    this.btPreviewPoster = btPreviewPoster;
    this.fontTextWish = fontTextWish;
    this.ivClosePacket = ivClosePacket;
    this.ivPacketBg = ivPacketBg;
    this.ivPageBg = ivPageBg;
    this.llPreviewPoster = llPreviewPoster;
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

  /**
   * Inflates with no parent, so the root takes no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static FundDialogMmpDetailCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate with attach set to false, so the root gets layout params from it.
   * Attaching is a separate addView call, so attachToParent true needs a non-null parent or that
   * call fails.
   */
  @NonNull
  public static FundDialogMmpDetailCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_dialog_mmp_detail_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches under rootView by id and its result is cast to the declared field type. A
   * view of another class under a matching id therefore fails with ClassCastException instead of
   * taking the missing-view path.
   */
  @NonNull
  public static FundDialogMmpDetailCreatedBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error path with its id.
    int id;
    missingId: {
      id = R.id.bt_preview_poster;
      TButton btPreviewPoster = ViewBindings.findChildViewById(rootView, id);
      if (btPreviewPoster == null) {
        break missingId;
      }

      id = R.id.font_text_wish;
      FontTextView fontTextWish = ViewBindings.findChildViewById(rootView, id);
      if (fontTextWish == null) {
        break missingId;
      }

      id = R.id.iv_close_packet;
      ImageView ivClosePacket = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePacket == null) {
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

      id = R.id.ll_preview_poster;
      LinearLayout llPreviewPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewPoster == null) {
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

      // This cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FundDialogMmpDetailCreatedBinding((ConstraintLayout) rootView, btPreviewPoster,
          fontTextWish, ivClosePacket, ivPacketBg, ivPageBg, llPreviewPoster, tvFrom, tvName,
          tvRandomOrEquals, tvRm);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if both
    // tv_from and tv_rm are absent, the checks stop at tv_from and the message names it, since
    // tv_from is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
