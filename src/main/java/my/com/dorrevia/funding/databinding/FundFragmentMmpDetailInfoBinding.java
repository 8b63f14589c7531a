/*
 * Wraps the fund_fragment_mmp_detail_info layout, a ConstraintLayout with one plain View and two
 * FontTextViews, in one holder with final fields. Inflating always ends in bind. bind finds the
 * three children in order and either returns the holder or throws naming the first absent id.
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

public final class FundFragmentMmpDetailInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind requires the layout's top element to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with id draggable_view satisfies bind.
   */
  @NonNull
  public final View draggableView;

  @NonNull
  public final FontTextView ftvMmpDetailPointer1;

  @NonNull
  public final FontTextView ftvMmpDetailPointer2;

  private FundFragmentMmpDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View draggableView, @NonNull FontTextView ftvMmpDetailPointer1,
      @NonNull FontTextView ftvMmpDetailPointer2) {
    this.rootView = rootView;
    this.draggableView = draggableView;
    this.ftvMmpDetailPointer1 = ftvMmpDetailPointer1;
    this.ftvMmpDetailPointer2 = ftvMmpDetailPointer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMmpDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMmpDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent supplies LayoutParams but is not returned in place of the
    // new root. Attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_fragment_mmp_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMmpDetailInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in field order, so if both pointer views are absent only
    // ftv_mmp_detail_pointer1 is reported.
    missingId: {
      id = R.id.draggable_view;
      View draggableView = ViewBindings.findChildViewById(rootView, id);
      if (draggableView == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_detail_pointer1;
      FontTextView ftvMmpDetailPointer1 = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDetailPointer1 == null) {
        break missingId;
      }

      id = R.id.ftv_mmp_detail_pointer2;
      FontTextView ftvMmpDetailPointer2 = ViewBindings.findChildViewById(rootView, id);
      if (ftvMmpDetailPointer2 == null) {
        break missingId;
      }

      return new FundFragmentMmpDetailInfoBinding((ConstraintLayout) rootView, draggableView,
          ftvMmpDetailPointer1, ftvMmpDetailPointer2);
    }
    // getResourceName turns the failing id into its package:id/name form. An id unknown to these
    // resources would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
