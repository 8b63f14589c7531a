/*
 * Wraps the fund_layout_mmp_leaderboard_title layout: a ConstraintLayout root with one required
 * FontTextView. inflate creates the tree and passes it to bind, which either returns a binding
 * holding both views or throws with the resource name of the missing id.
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

public final class FundLayoutMmpLeaderboardTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView ftvLeaderboard;

  private FundLayoutMmpLeaderboardTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView ftvLeaderboard) {
    this.rootView = rootView;
    this.ftvLeaderboard = ftvLeaderboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutMmpLeaderboardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMmpLeaderboardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added by hand below, so a null parent is only an error
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_layout_mmp_leaderboard_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMmpLeaderboardTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ftv_leaderboard;
      FontTextView ftvLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (ftvLeaderboard == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new FundLayoutMmpLeaderboardTitleBinding((ConstraintLayout) rootView, ftvLeaderboard);
    }
    // Only reachable from the single break above, so id always equals R.id.ftv_leaderboard here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
