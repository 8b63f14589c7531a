/*
 * Wraps the loading footer layout, binding a single progress bar under a ConstraintLayout root.
 * inflate creates the layout and attaches it only if asked; bind finds the progress bar by id. If
 * it is absent, bind throws NullPointerException naming the id, so getRoot and progressBar are
 * non-null on every instance.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;

public final class TransportationItemFooterOrderListLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private TransportationItemFooterOrderListLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemFooterOrderListLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemFooterOrderListLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the returned view is the footer root, not the parent; a
    // true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.transportation_item_footer_order_list_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemFooterOrderListLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before the lookup so the message after the block can name it.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast happens after the lookup; a layout whose root is not a ConstraintLayout
      // throws ClassCastException here.
      return new TransportationItemFooterOrderListLoadingBinding((ConstraintLayout) rootView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
