/*
 * Binds the empty-list panel, a LinearLayout root holding a title and a body text. bind finds both
 * by id, body first, and either returns a holder or throws naming the missing one.
 * FundMmpHeaderNearYouBinding reuses this bind for its included empty-list view.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundMmpHuntEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FontTextView ftvMmpEmptyBody;

  @NonNull
  public final FontTextView ftvMmpEmptyTitle;

  /**
   * Only reachable from bind, so both text fields are non-null in any instance.
   */
  private FundMmpHuntEmptyListBinding(@NonNull LinearLayout rootView,
      @NonNull FontTextView ftvMmpEmptyBody, @NonNull FontTextView ftvMmpEmptyTitle) {
    this.rootView = rootView;
    this.ftvMmpEmptyBody = ftvMmpEmptyBody;
    this.ftvMmpEmptyTitle = ftvMmpEmptyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMmpHuntEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMmpHuntEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's own LinearLayout root.
    // attachToParent true then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_mmp_hunt_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMmpHuntEmptyListBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Body is checked before title, so when both are missing the message names
      // ftv_mmp_empty_body.
      id = R.id.ftv_mmp_empty_body;
      FontTextView ftvMmpEmptyBody = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpEmptyBody == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_empty_title;
      FontTextView ftvMmpEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpEmptyTitle == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this cast requires a LinearLayout root,
      // matching the return type of getRoot.
      return new FundMmpHuntEmptyListBinding((LinearLayout) rootView, ftvMmpEmptyBody,
          ftvMmpEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
