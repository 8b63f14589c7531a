/*
 * Gives typed access to the views of the common_bottom_sheet_list layout, whose root is a
 * LinearLayout. inflate builds the tree and hands the root to bind. bind finds four children by ID
 * in a fixed order and throws naming the first that is absent, or otherwise wraps them in a new
 * binding.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonBottomSheetListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Only located here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final FontTextView tvTitle;

  /**
   * Declared as a plain View, so any class under this ID is accepted.
   */
  @NonNull
  public final View viewDragBg;

  /**
   * Private; bind calls it only after every lookup has returned a view.
   */
  private CommonBottomSheetListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvList, @NonNull FontTextView tvTitle, @NonNull View viewDragBg) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.viewDragBg = viewDragBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by hand below so that bind
    // receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.common_bottom_sheet_list, parent, false);
    // When this is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    // A miss breaks to the throw below, with id already set to the ID that failed.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_drag_bg;
      View viewDragBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDragBg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new CommonBottomSheetListBinding((LinearLayout) rootView, ivClose, rvList, tvTitle,
          viewDragBg);
    }
    // If rv_list is missing, iv_close is found first, tv_title and view_drag_bg are never checked,
    // and the message ends with package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
