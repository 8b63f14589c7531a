/*
 * Gives typed access to a FontTextView and a RecyclerView inside the
 * fund_layout_visa_dashboard_highlight layout, whose root is a ConstraintLayout. inflate builds
 * the tree and hands its root to bind. bind finds both IDs in turn and throws if either is absent.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutVisaDashboardHighlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvHighlight;

  @NonNull
  public final RecyclerView rvHighlight;

  private FundLayoutVisaDashboardHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvHighlight, @NonNull RecyclerView rvHighlight) {
    this.rootView = rootView;
    this.ftvHighlight = ftvHighlight;
    this.rvHighlight = rvHighlight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutVisaDashboardHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutVisaDashboardHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView does the attaching, so bind gets the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.fund_layout_visa_dashboard_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutVisaDashboardHighlightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup. If ftv_highlight is found but rv_highlight is not, the break
    // leaves id at R.id.rv_highlight and the exception names it.
    missingId: {
      id = R.id.ftv_highlight;
      FontTextView ftvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ftvHighlight == null) {
        break missingId;
      }

      id = R.id.rv_highlight;
      RecyclerView rvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (rvHighlight == null) {
        break missingId;
      }

      // The root is cast only here, after both children are found.
      return new FundLayoutVisaDashboardHighlightBinding((ConstraintLayout) rootView, ftvHighlight,
          rvHighlight);
    }
    // The numeric ID is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
