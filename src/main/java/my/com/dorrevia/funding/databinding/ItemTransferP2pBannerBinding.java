/*
 * Holds typed references to the views of the item_transfer_p2p_banner layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up six required children by
 * id and keeps them, with the root, in an immutable holder. A layout that lacks any of these ids
 * fails in bind with a NullPointerException naming the first missing id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class ItemTransferP2pBannerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout and returned by getRoot, so the layout's top
   * element must be a FrameLayout or bind throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view below is final and set once by the constructor to a non-null view that bind
   * found.
   */
  @NonNull
  public final FontTextView ftvBannerAction;

  @NonNull
  public final FontTextView ftvBannerDescrip;

  @NonNull
  public final FontTextView ftvBannerTitle;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivBannerClose;

  @NonNull
  public final ImageView ivBannerLeft;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemTransferP2pBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FontTextView ftvBannerAction, @NonNull FontTextView ftvBannerDescrip,
      @NonNull FontTextView ftvBannerTitle, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivBannerClose, @NonNull ImageView ivBannerLeft) {
    this.rootView = rootView;
    this.ftvBannerAction = ftvBannerAction;
    this.ftvBannerDescrip = ftvBannerDescrip;
    this.ftvBannerTitle = ftvBannerTitle;
    this.guidelineTop = guidelineTop;
    this.ivBannerClose = ivBannerClose;
    this.ivBannerLeft = ivBannerLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferP2pBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferP2pBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build the root's layout params from
    // that parent; attaching happens below instead, so attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_transfer_p2p_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a layout with a missing child is already added to parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ItemTransferP2pBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each step sets id before its lookup, so after a break id holds the failing one; the checks
    // run in field order, so if both ftv_banner_title and iv_banner_close are missing, only
    // ftv_banner_title is reported.
    missingId: {
      id = R.id.ftv_banner_action;
      FontTextView ftvBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (ftvBannerAction == null) {
        break missingId;
      }

      id = R.id.ftv_banner_descrip;
      FontTextView ftvBannerDescrip = ViewBindings.findChildViewById(rootView, id);
      if (ftvBannerDescrip == null) {
        break missingId;
      }

      id = R.id.ftv_banner_title;
      FontTextView ftvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvBannerTitle == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      AppCompatImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.iv_banner_left;
      ImageView ivBannerLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLeft == null) {
        break missingId;
      }

      return new ItemTransferP2pBannerBinding((FrameLayout) rootView, ftvBannerAction,
          ftvBannerDescrip, ftvBannerTitle, guidelineTop, ivBannerClose, ivBannerLeft);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
