/*
 * Gives typed access to the views of the fuel screen layout, including a nested binding for its
 * included welcome page. inflate builds the tree from R.layout.transportation_activity_rfid_fuel
 * and passes the root to bind. bind checks five ids in order and throws naming the first missing
 * one. Otherwise it binds the welcome page and passes everything to the private constructor.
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

import com.torlador.uikitsdk.view.ScalableTabLayout;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.transportation.R;

/**
 * Binding for the fuel screen: a title area (title bar and tabs), a pager and an included welcome
 * page held as its own binding.
 */
public final class TransportationActivityRfidFuelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView commonTitleView;

  /**
   * The title area holding the title bar and the tabs; shown and hidden as one.
   */
  @NonNull
  public final View layoutCommonTitleView;

  /**
   * A ViewPager2 found under list_content; it shows no pages until the caller sets an adapter,
   * which this class does not do.
   */
  @NonNull
  public final ViewPager2 listContent;

  @NonNull
  public final ScalableTabLayout tabLayout;

  /**
   * Built in bind by passing the view found under welcome_page to
   * TransportationActivityRfidFuelWelcomeBinding.bind, so its inner views are reached through this
   * object.
   */
  @NonNull
  public final TransportationActivityRfidFuelWelcomeBinding welcomePage;

  private TransportationActivityRfidFuelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView commonTitleView, @NonNull View layoutCommonTitleView,
      @NonNull ViewPager2 listContent, @NonNull ScalableTabLayout tabLayout,
      @NonNull TransportationActivityRfidFuelWelcomeBinding welcomePage) {
    this.rootView = rootView;
    this.commonTitleView = commonTitleView;
    this.layoutCommonTitleView = layoutCommonTitleView;
    this.listContent = listContent;
    this.tabLayout = tabLayout;
    this.welcomePage = welcomePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationActivityRfidFuelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationActivityRfidFuelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.transportation_activity_rfid_fuel, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationActivityRfidFuelBinding bind(@NonNull View rootView) {
    // Leaving this block early means the view with the current id was not found.
    int id;
    missingId: {
      id = R.id.common_title_view;
      CommonTitleView commonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (commonTitleView == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view class under this id passes.
      id = R.id.layout_common_title_view;
      View layoutCommonTitleView = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommonTitleView == null) {
        break missingId;
      }

      id = R.id.list_content;
      ViewPager2 listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ScalableTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The welcome page is checked last, so it is reported missing only when the four earlier ids
      // were all found.
      id = R.id.welcome_page;
      View welcomePage = ViewBindings.findChildViewById(rootView, id);
      if (welcomePage == null) {
        break missingId;
      }
      // Wrapped in its own binding here, after its outer view was found, so whatever that bind
      // checks runs only once all outer lookups have passed.
      TransportationActivityRfidFuelWelcomeBinding binding_welcomePage = TransportationActivityRfidFuelWelcomeBinding.bind(welcomePage);

      return new TransportationActivityRfidFuelBinding((ConstraintLayout) rootView,
          commonTitleView, layoutCommonTitleView, listContent, tabLayout, binding_welcomePage);
    }
    // Converts the failed id to its resource name, so a missing tab_layout yields a message ending
    // in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
