/*
 * Binds the bottom popup menu layout: a title text, a guideline, a close image and a RecyclerView
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind, which looks up the
 * four children in a fixed order. At the first one that is absent it stops and throws with that
 * view's resource name. If all four are found, bind hands the five references to the private
 * constructor, and callers use the public fields and getRoot from then on.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

public final class UserLayoutBottomPopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView fontTextView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivChooseClose;

  /**
   * bind only finds this list view; its adapter and layout manager are not set anywhere in this
   * class.
   */
  @NonNull
  public final RecyclerView rv;

  private UserLayoutBottomPopupMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView fontTextView, @NonNull Guideline guideline,
      @NonNull ImageView ivChooseClose, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.fontTextView = fontTextView;
    this.guideline = guideline;
    this.ivChooseClose = ivChooseClose;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static UserLayoutBottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLayoutBottomPopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_layout_bottom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLayoutBottomPopupMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The order of the checks decides which id is reported when several are missing. For example,
    // with both guideline and rv absent, the exception names guideline because it is checked
    // first.
    missingId: {
      id = R.id.fontTextView;
      FontTextView fontTextView = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_choose_close;
      ImageView ivChooseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The root is never looked up by id, and the cast throws ClassCastException if the layout's
      // top view is not a ConstraintLayout.
      return new UserLayoutBottomPopupMenuBinding((ConstraintLayout) rootView, fontTextView,
          guideline, ivChooseClose, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
