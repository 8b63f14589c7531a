/*
 * Binds the fund_activity_reload_list layout to typed references: a LinearLayout root, a
 * CommonTitleView, a ViewPager2 and a ViewPagerIndicator. Callers get an instance from inflate,
 * which inflates and then calls bind, or from bind on an inflated root; bind fails fast with a
 * NullPointerException naming the first child ID it cannot find.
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
import androidx.viewpager2.widget.ViewPager2;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.ewallet.commonui.viewpager.ViewPagerIndicator;
import my.com.dorrevia.funding.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class FundActivityReloadListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ViewPagerIndicator viewPagerIndicator;

  private FundActivityReloadListBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull ViewPager2 viewPager2,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.viewPager2 = viewPager2;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivityReloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivityReloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_activity_reload_list, parent, false);
    // When attachToParent is true the root is added as the last child of parent; bind still
    // receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivityReloadListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to hold.
      return new FundActivityReloadListBinding((LinearLayout) rootView, titleView, viewPager2,
          viewPagerIndicator);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
