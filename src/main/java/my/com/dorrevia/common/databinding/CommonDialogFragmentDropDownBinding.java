/*
 * Gives typed access to the title, close icon, item list and barrier of the
 * common_dialog_fragment_drop_down layout. The inflate overloads create the tree and delegate to
 * bind, which resolves the four children in a fixed order. bind throws on the first child it
 * cannot find and otherwise wraps them with the ConstraintLayout root that getRoot exposes.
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

public final class CommonDialogFragmentDropDownBinding implements ViewBinding {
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

  private CommonDialogFragmentDropDownBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonDialogFragmentDropDownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentDropDownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind requires. The parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.common_dialog_fragment_drop_down, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentDropDownBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // Lookups run array_items, barrier, iv_close, txt_title, and id is set before each one. A
    // break therefore reports the first missing id; if barrier is absent, id is R.id.barrier and
    // iv_close is never searched. The Barrier needs its id in the layout just like the visible
    // children.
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

      // The root is cast only after every child is found; a root of any other type throws
      // ClassCastException.
      return new CommonDialogFragmentDropDownBinding((ConstraintLayout) rootView, arrayItems,
          barrier, ivClose, txtTitle);
    }
    // Resolves the id to package:id/entry form so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
