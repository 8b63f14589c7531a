/*
 * Binds the hunt list end footer, a ConstraintLayout with one text view. Both inflate overloads
 * end in bind, which returns a holder with that view or throws a NullPointerException naming its
 * id.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpHuntEndBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvHuntMmpListEnd;

  private FundMmpHuntEndBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvHuntMmpListEnd) {
    this.rootView = rootView;
    this.ftvHuntMmpListEnd = ftvHuntMmpListEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so bind gets the new view as root. The
    // single-argument overload passes a null parent, so the root's layout params from the layout
    // are not applied.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntEndBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ftv_hunt_mmp_list_end;
      FontTextView ftvHuntMmpListEnd = ViewBindings.findChildViewById(rootView, id);
      if (ftvHuntMmpListEnd == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout fails this cast even when the text view was found.
      return new FundMmpHuntEndBinding((ConstraintLayout) rootView, ftvHuntMmpListEnd);
    }
    // Reached only through the break, when id still holds R.id.ftv_hunt_mmp_list_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
