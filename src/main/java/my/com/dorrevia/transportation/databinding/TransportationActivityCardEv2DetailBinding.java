/*
 * Binds the two child views of the detail layout, a title view and a ViewPager2, to typed fields.
 * inflate builds the tree from the layout resource and passes it to bind. bind looks up title,
 * then vp_content, and builds the binding only when both exist, otherwise it throws naming the
 * first missing id.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.transportation.R;

public final class TransportationActivityCardEv2DetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so code that needs a particular title widget must cast it itself.
   */
  @NonNull
  public final View title;

  @NonNull
  public final ViewPager2 vpContent;

  private TransportationActivityCardEv2DetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View title, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.title = title;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityCardEv2DetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityCardEv2DetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done by the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_activity_card_ev2_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityCardEv2DetailBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The root is cast and not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when both children were found.
      return new TransportationActivityCardEv2DetailBinding((ConstraintLayout) rootView, title,
          vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
