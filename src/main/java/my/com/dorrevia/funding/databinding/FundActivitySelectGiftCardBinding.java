/*
 * Binds the fund_activity_select_gift_card layout, whose root is a LinearLayout holding a title
 * view, a subtitle, a TabLayout, a ViewPager2 and a CommentBottomButton stored as btnCotinue.
 * Inflation ends in bind, which looks each child up by id and builds the binding only when all
 * five exist. The TabLayout and ViewPager2 are only located here, and this class does not link
 * them.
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

import com.google.android.material.tabs.TabLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class FundActivitySelectGiftCardBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot returns a LinearLayout and bind casts the root it is given
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommentBottomButton btnCotinue;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final FontTextView tvSubTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private FundActivitySelectGiftCardBinding(@NonNull LinearLayout rootView,
      @NonNull CommentBottomButton btnCotinue, @NonNull TabLayout tabLayout,
      @NonNull CommonTitleView titleView, @NonNull FontTextView tvSubTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCotinue = btnCotinue;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.tvSubTitle = tvSubTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundActivitySelectGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundActivitySelectGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; any attaching happens on the next line and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fund_activity_select_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundActivitySelectGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first null lookup leaves this block and skips construction: a layout that lacks
    // tab_layout fails right after btn_cotinue is found, and title_view is never checked.
    missingId: {
      id = R.id.btn_cotinue;
      CommentBottomButton btnCotinue = ViewBindings.findChildViewById(rootView, id);
      if (btnCotinue == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      FontTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All five views were found; the cast throws ClassCastException if rootView is not a
      // LinearLayout.
      return new FundActivitySelectGiftCardBinding((LinearLayout) rootView, btnCotinue, tabLayout,
          titleView, tvSubTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
