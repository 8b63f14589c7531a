/*
 * Holds typed references to the fund_fragment_mmp_hunt_faq_tnc layout: a plain View and two
 * FontTextViews under a ConstraintLayout root. bind resolves them in that order and throws on the
 * first one absent. Both inflate overloads end in bind, so every returned holder has all three
 * fields set.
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

public final class FundFragmentMmpHuntFaqTncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so bind accepts any view type with this id.
   */
  @NonNull
  public final View draggableView;

  @NonNull
  public final FontTextView ftvMmpHuntFaq;

  @NonNull
  public final FontTextView ftvMmpHuntTnc;

  private FundFragmentMmpHuntFaqTncBinding(@NonNull ConstraintLayout rootView,
      @NonNull View draggableView, @NonNull FontTextView ftvMmpHuntFaq,
      @NonNull FontTextView ftvMmpHuntTnc) {
    this.rootView = rootView;
    this.draggableView = draggableView;
    this.ftvMmpHuntFaq = ftvMmpHuntFaq;
    this.ftvMmpHuntTnc = ftvMmpHuntTnc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMmpHuntFaqTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMmpHuntFaqTncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_mmp_hunt_faq_tnc, parent, false);
    // Attaching after inflate means the returned holder always wraps the new root, whether or not
    // it was added to parent. parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMmpHuntFaqTncBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.draggable_view;
      View draggableView = ViewBindings.findChildViewById(rootView, id);
      if (draggableView == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_faq;
      // If the view found under this id is not a FontTextView, this assignment throws
      // ClassCastException rather than the missing-view exception below.
      FontTextView ftvMmpHuntFaq = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntFaq == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_hunt_tnc;
      FontTextView ftvMmpHuntTnc = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpHuntTnc == null) {
        break missingId;
      }

      return new FundFragmentMmpHuntFaqTncBinding((ConstraintLayout) rootView, draggableView,
          ftvMmpHuntFaq, ftvMmpHuntTnc);
    }
    // Reached only through a break, so id is the resource that was not found when the message is
    // built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
