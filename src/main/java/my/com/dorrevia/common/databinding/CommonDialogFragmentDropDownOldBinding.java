/*
 * Binds the common_dialog_fragment_drop_down_old layout with the same ids, field types and lookup
 * order as the drop-down binding that uses common_dialog_fragment_drop_down. Only the layout
 * resource that inflate loads differs. Inflation hands the root to bind, which either returns an
 * instance holding the list, barrier, close icon and title, or throws naming the first absent id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonDialogFragmentDropDownOldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView arrayItems;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FontTextView txtTitle;

  private CommonDialogFragmentDropDownOldBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView arrayItems, @NonNull Barrier barrier, @NonNull ImageView ivClose,
      @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.arrayItems = arrayItems;
    this.barrier = barrier;
    this.ivClose = ivClose;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentDropDownOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentDropDownOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. Attaching
    // happens separately below if requested.
    View root = inflater.inflate(R.layout.common_dialog_fragment_drop_down_old, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentDropDownOldBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // id is reassigned before each search, so leaving the block early keeps the id of the view
    // that failed. For example, if array_items and barrier resolve but iv_close does not, id ends
    // as R.id.iv_close and txt_title is skipped.
    missingId: {
      id = R.id.array_items;
      RecyclerView arrayItems = ViewBindings.findChildViewById(rootView, id);
      if (arrayItems == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All four children are present at this point. The cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new CommonDialogFragmentDropDownOldBinding((ConstraintLayout) rootView, arrayItems,
          barrier, ivClose, txtTitle);
    }
    // getResourceName yields package:id/entry, which is appended to the fixed message text before
    // the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
