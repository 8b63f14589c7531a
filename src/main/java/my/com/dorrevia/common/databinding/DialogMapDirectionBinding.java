/*
 * Binds the map direction dialog layout to typed fields. The root is a ConstraintLayout with two
 * image views, a text view sharing each image's name prefix, a title and a drag background view.
 * Both inflate overloads lead into bind, which checks the six children in a fixed order. A
 * returned binding has every field set; the first missing child instead ends bind with an
 * exception naming its id.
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

public final class DialogMapDirectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a reference is held here; the binding attaches no click or image behaviour to this view
   * or its paired text.
   */
  @NonNull
  public final ImageView ivGoogleMap;

  @NonNull
  public final ImageView ivWazeMap;

  @NonNull
  public final FontTextView tvGoogleMap;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final FontTextView tvWazeMap;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewDragBg;

  private DialogMapDirectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGoogleMap, @NonNull ImageView ivWazeMap,
      @NonNull FontTextView tvGoogleMap, @NonNull FontTextView tvTitle,
      @NonNull FontTextView tvWazeMap, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.ivGoogleMap = ivGoogleMap;
    this.ivWazeMap = ivWazeMap;
    this.tvGoogleMap = tvGoogleMap;
    this.tvTitle = tvTitle;
    this.tvWazeMap = tvWazeMap;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and ignores its layout_ attributes until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new root instead of the parent; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_map_direction, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapDirectionBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id and report it by resource name.
    int id;
    missingId: {
      id = R.id.iv_google_map;
      ImageView ivGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleMap == null) {
        break missingId;
      }

      id = R.id.iv_waze_map;
      ImageView ivWazeMap = ViewBindings.findChildViewById(rootView, id);
      if (ivWazeMap == null) {
        break missingId;
      }

      id = R.id.tv_google_map;
      FontTextView tvGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_waze_map;
      FontTextView tvWazeMap = ViewBindings.findChildViewById(rootView, id);
      if (tvWazeMap == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type throws ClassCastException even
      // though all six lookups passed.
      return new DialogMapDirectionBinding((ConstraintLayout) rootView, ivGoogleMap, ivWazeMap,
          tvGoogleMap, tvTitle, tvWazeMap, viewDragBg);
    }
    // For example, if both the title text and the drag background are missing, the title is
    // checked fourth and the drag view sixth, so id still holds the title's id and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
