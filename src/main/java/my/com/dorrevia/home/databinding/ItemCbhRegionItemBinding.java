/*
 * Binds the item_cbh_region_item layout, rooted in a FrameLayout, to typed fields for an inner
 * frame, a placeholder view, an image, a shimmer placeholder and a text view. Both inflate
 * overloads end in bind, which looks up the five children by id in a fixed order. It returns a
 * binding only when every one is present, and otherwise throws a NullPointerException naming the
 * first absent id.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.PlaceHolderView;

import my.com.dorrevia.home.R;

public final class ItemCbhRegionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRegion;

  @NonNull
  public final PlaceHolderView ivPh;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final ShimmerFrameLayout regionPh;

  @NonNull
  public final FontTextView tvRegion;

  private ItemCbhRegionItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRegion,
      @NonNull PlaceHolderView ivPh, @NonNull ImageView ivRegion,
      @NonNull ShimmerFrameLayout regionPh, @NonNull FontTextView tvRegion) {
    this.rootView = rootView;
    this.flRegion = flRegion;
    this.ivPh = ivPh;
    this.ivRegion = ivRegion;
    this.regionPh = regionPh;
    this.tvRegion = tvRegion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCbhRegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent, so it has no container-derived layout params until attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCbhRegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cbh_region_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCbhRegionItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; on a miss, id holds the missing view's id.
    int id;
    // With fl_region present but iv_ph missing, the break leaves id at iv_ph's value, so the
    // message names iv_ph even if later views are also missing.
    missingId: {
      id = R.id.fl_region;
      // The generic return type is taken from this assignment. A view with this id but of another
      // class fails with ClassCastException here instead of yielding null.
      FrameLayout flRegion = ViewBindings.findChildViewById(rootView, id);
      if (flRegion == null) {
        break missingId;
      }

      id = R.id.iv_ph;
      PlaceHolderView ivPh = ViewBindings.findChildViewById(rootView, id);
      if (ivPh == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.region_ph;
      ShimmerFrameLayout regionPh = ViewBindings.findChildViewById(rootView, id);
      if (regionPh == null) {
        break missingId;
      }

      id = R.id.tv_region;
      FontTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups pass. A root that is not a FrameLayout
      // throws ClassCastException.
      return new ItemCbhRegionItemBinding((FrameLayout) rootView, flRegion, ivPh, ivRegion,
          regionPh, tvRegion);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources,
    // so that exception can surface instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
