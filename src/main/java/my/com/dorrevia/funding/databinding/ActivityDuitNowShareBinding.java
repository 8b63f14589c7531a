/*
 * Holds typed references to the views of the activity_duit_now_share layout, so callers do not
 * have to look them up by id. Either inflate overload builds the view tree and hands it to bind.
 * bind finds each required child, and the private constructor only stores what bind found. The
 * root must be a ConstraintLayout. bind fails fast with a NullPointerException naming the first id
 * it cannot find.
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
import androidx.viewpager.widget.ViewPager;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.viewpager.ViewPagerIndicator;
import my.com.dorrevia.funding.R;

public final class ActivityDuitNowShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ViewPager duitNowViewPager;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private ActivityDuitNowShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull ConstraintLayout container,
      @NonNull ViewPager duitNowViewPager, @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.container = container;
    this.duitNowViewPager = duitNowViewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDuitNowShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDuitNowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, the root is added
    // afterwards, so a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_duit_now_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDuitNowShareBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.commonTitleView;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, after commonTitleView has already been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.duit_now_view_pager;
      ViewPager duitNowViewPager = ViewBindings.findChildViewById(rootView, id);
      if (duitNowViewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      return new ActivityDuitNowShareBinding((ConstraintLayout) rootView, commonTitleView,
          container, duitNowViewPager, viewPagerIndicator);
    }
    // This line is reached only by a break, so id holds the lookup that failed. For example, if
    // duit_now_view_pager is absent, the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
