/*
 * Wraps the common_dialog_fragment_option_menu layout, exposing its RecyclerView and divider view.
 * The inflate overloads inflate the layout and call bind, which looks up rv_data and then
 * view_line and fails on the first one absent. The ConstraintLayout root is returned by getRoot.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.common.R;

public final class CommonDialogFragmentOptionMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvData;

  /**
   * Typed as plain View, so any kind of view carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private CommonDialogFragmentOptionMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvData, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvData = rvData;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentOptionMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentOptionMenuBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root so bind can search below it and
    // cast it.
    View root = inflater.inflate(R.layout.common_dialog_fragment_option_menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentOptionMenuBinding bind(@NonNull View rootView) {
    // The current id is kept so a missing view can be reported by its resource name.
    int id;
    // With two lookups, the thrown message names rv_data if the list is missing and view_line only
    // when the list was found.
    missingId: {
      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ConstraintLayout.
      return new CommonDialogFragmentOptionMenuBinding((ConstraintLayout) rootView, rvData,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
