/*
 * Binds the common_layout_cornermark_item layout into typed fields: a ConstraintLayout root
 * holding two ImageViews and three FontTextViews. Both inflate overloads create the layout root
 * without attaching it, add it to a parent when asked, and pass it to bind. bind can also be
 * called directly on a root that is already inflated. It resolves all five children by id before
 * building the object, so a returned instance has every field set, and a missing child ends in a
 * NullPointerException that names that id.
 */
package my.com.dorrevia.common.databinding;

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

import my.com.dorrevia.common.R;

public final class CommonLayoutCornermarkItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot hands back the layout root without a cast by the caller.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final FontTextView tvCornerMark;

  @NonNull
  public final FontTextView tvDesc;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and each view arrives here already
   * checked for null.
   */
  private CommonLayoutCornermarkItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull ImageView ivRight, @NonNull FontTextView tvCornerMark,
      @NonNull FontTextView tvDesc, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.ivRight = ivRight;
    this.tvCornerMark = tvCornerMark;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutCornermarkItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not generated for any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonLayoutCornermarkItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself rather than
    // the parent. The parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.common_layout_cornermark_item, parent, false);
    // Attaching by hand means that passing attachToParent true with a null parent fails on
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonLayoutCornermarkItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout. It runs only after
      // all five lookups succeed, so a wrong root type shows up as a ClassCastException and not as
      // a missing id.
      return new CommonLayoutCornermarkItemBinding((ConstraintLayout) rootView, ivLogo, ivRight,
          tvCornerMark, tvDesc, tvTitle);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // iv_logo and iv_right are found but tv_corner_mark is not, the message ends with the resource
    // name for tv_corner_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
