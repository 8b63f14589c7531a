/*
 * Binds the view_cbhome_slideshow layout, a ConstraintLayout that holds a BetterRecyclerView and a
 * LinearLayout. The inflate overloads create the tree and pass it to bind, which looks up the two
 * children by id and throws if either is absent.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.home.R;
import my.com.dorrevia.home.view.BetterRecyclerView;

public final class ViewCbhomeSlideshowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout clSlideshowView;

  @NonNull
  public final LinearLayout llCbhRoundDots;

  @NonNull
  public final BetterRecyclerView rcCbhSlideshow;

  private ViewCbhomeSlideshowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSlideshowView, @NonNull LinearLayout llCbhRoundDots,
      @NonNull BetterRecyclerView rcCbhSlideshow) {
    this.rootView = rootView;
    this.clSlideshowView = clSlideshowView;
    this.llCbhRoundDots = llCbhRoundDots;
    this.rcCbhSlideshow = rcCbhSlideshow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCbhomeSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCbhomeSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when not null, only supplies layout parameters. Whether the root is attached
    // depends on the caller's flag.
    View root = inflater.inflate(R.layout.view_cbhome_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCbhomeSlideshowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so this field can never be the cause of the
      // missing-view exception. A root that is not a ConstraintLayout throws ClassCastException
      // here instead.
      ConstraintLayout clSlideshowView = (ConstraintLayout) rootView;

      // Only these two ids can fail. The first null sends control to the exception, with id naming
      // that view.
      id = R.id.ll_cbh_round_dots;
      LinearLayout llCbhRoundDots = ViewBindings.findChildViewById(rootView, id);
      if (llCbhRoundDots == null) {
        break missingId;
      }

      id = R.id.rc_cbh_slideshow;
      BetterRecyclerView rcCbhSlideshow = ViewBindings.findChildViewById(rootView, id);
      if (rcCbhSlideshow == null) {
        break missingId;
      }

      return new ViewCbhomeSlideshowBinding((ConstraintLayout) rootView, clSlideshowView,
          llCbhRoundDots, rcCbhSlideshow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
