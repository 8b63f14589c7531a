/*
 * Binds the views of the fund_fragment_equals_and_random layout, a LinearLayout root holding a
 * CommonTitleView, a ScalableTabLayout and a ViewPager2, to typed fields. inflate builds the tree
 * and hands it to bind, which looks up the three ids in order and throws on the first one missing.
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

import com.torlador.uikitsdk.view.ScalableTabLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundFragmentEqualsAndRandomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * tabLayout and viewPager2 are bound separately; nothing here links the tabs to the pager's
   * pages.
   */
  @NonNull
  public final ScalableTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager2;

  private FundFragmentEqualsAndRandomBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull ScalableTabLayout tabLayout,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.tabLayout = tabLayout;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentEqualsAndRandomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentEqualsAndRandomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fund_fragment_equals_and_random, parent, false);
    // Requires a non-null parent when true; the inflater above never attaches the root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentEqualsAndRandomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checked in the order title, tabs, pager; if the title view is missing, the tabs and pager
    // are not looked up at all.
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScalableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast needs rootView to be the LinearLayout root of this layout.
      return new FundFragmentEqualsAndRandomBinding((LinearLayout) rootView, commonTitleView,
          tabLayout, viewPager2);
    }
    // Turns that id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
