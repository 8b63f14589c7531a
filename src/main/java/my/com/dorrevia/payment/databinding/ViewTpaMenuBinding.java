/*
 * Binds the view_tpa_menu layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind looks up the three required text views by ID and
 * stores them, with the root cast to ConstraintLayout, in an immutable holder. Callers reach the
 * suspend, cancel and refresh entries through the public fields, and the root through getRoot. If
 * the layout lacks any of the three IDs, bind throws instead of returning a partial binding.
 */
package my.com.dorrevia.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.payment.R;

public final class ViewTpaMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView tpaSuspendService;

  @NonNull
  public final FontTextView viewTpaCancel;

  @NonNull
  public final FontTextView viewTpaRefresh;

  private ViewTpaMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView tpaSuspendService, @NonNull FontTextView viewTpaCancel,
      @NonNull FontTextView viewTpaRefresh) {
    this.rootView = rootView;
    this.tpaSuspendService = tpaSuspendService;
    this.viewTpaCancel = viewTpaCancel;
    this.viewTpaRefresh = viewTpaRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTpaMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root is left for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTpaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaching is done by hand, so the result wraps the
    // layout's own root rather than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tpa_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTpaMenuBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    // Lookups run in a fixed order and the first missing view ends the block, so the exception
    // names only that first ID even if later views are missing too.
    missingId: {
      id = R.id.tpa_suspend_service;
      FontTextView tpaSuspendService = ViewBindings.findChildViewById(rootView, id);
      if (tpaSuspendService == null) {
        break missingId;
      }

      id = R.id.view_tpa_cancel;
      FontTextView viewTpaCancel = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaCancel == null) {
        break missingId;
      }

      id = R.id.view_tpa_refresh;
      FontTextView viewTpaRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewTpaRefresh == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ViewTpaMenuBinding((ConstraintLayout) rootView, tpaSuspendService, viewTpaCancel,
          viewTpaRefresh);
    }
    // Turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
