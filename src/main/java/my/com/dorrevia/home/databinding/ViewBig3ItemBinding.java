/*
 * Binds a large card layout whose views are inflated straight into a caller-supplied parent,
 * exposing background and logo images, a corner-mark Space and text, a description and a title.
 * inflate puts the views under the parent and then binds the parent itself, so getRoot returns
 * that parent rather than a view of its own. bind searches the given view's descendants for six
 * ids in a fixed order and throws a NullPointerException naming the first one not found.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.home.R;

public final class ViewBig3ItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind received, so no cast to a layout
   * class is made and any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Space spaceCornerMark;

  @NonNull
  public final FontTextView tvCornerMark;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  private ViewBig3ItemBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivLogo, @NonNull Space spaceCornerMark,
      @NonNull FontTextView tvCornerMark, @NonNull FontTextView tvDesc,
      @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.spaceCornerMark = spaceCornerMark;
    this.tvCornerMark = tvCornerMark;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBig3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
    // NullPointerException with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why parent, not a fresh
    // root, is what gets bound next.
    inflater.inflate(R.layout.view_big3_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBig3ItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // Lookups cover the whole subtree under rootView, so children nested at any depth are found
      // by id.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.space_corner_mark;
      Space spaceCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (spaceCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_corner_mark;
      FontTextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMark == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewBig3ItemBinding(rootView, ivBg, ivLogo, spaceCornerMark, tvCornerMark, tvDesc,
          tvTitle);
    }
    // With iv_logo absent, id still equals R.id.iv_logo, so the exception names that entry even if
    // later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
