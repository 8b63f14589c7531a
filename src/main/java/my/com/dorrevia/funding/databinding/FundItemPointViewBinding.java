/*
 * Binds the fund_item_point_view layout to a ConstraintLayout root with two text views. Both
 * inflate overloads inflate the layout and then pass it to bind, and callers that already hold the
 * inflated view can call bind directly. bind looks up each child once, so later code reads the
 * public fields instead of searching the view tree again. If a required child is missing, bind
 * throws a NullPointerException that names the first id it could not find.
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

public final class FundItemPointViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FontTextView contentTextView;

  @NonNull
  public final FontTextView numberTextView;

  private FundItemPointViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FontTextView contentTextView, @NonNull FontTextView numberTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.numberTextView = numberTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundItemPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundItemPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but the inflater is
    // told not to attach it; the addView call below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_item_point_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundItemPointViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.content_text_view;
      // The children are checked in field order, so if both text views are missing, the error
      // names content_text_view and number_text_view is never looked up.
      FontTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.number_text_view;
      FontTextView numberTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even
      // though both children were found.
      return new FundItemPointViewBinding((ConstraintLayout) rootView, contentTextView,
          numberTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
