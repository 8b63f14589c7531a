/*
 * Holds typed references to the FrameLayout root of the fragment_msy_home_list layout and to
 * sixteen views inside it, so callers read fields instead of searching by ID. Both inflate
 * overloads build the tree and pass its root to bind. bind looks up each view in a fixed order and
 * either builds the instance or throws, naming the first ID it could not find. The constructor is
 * private, so bind is the only place an instance is made, and every field is final and non-null
 * once built.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TriangleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import my.com.dorrevia.home.R;
import my.com.dorrevia.home.control.gifts.GiftBoxComponent;
import my.com.dorrevia.home.view.CrossBorderView;
import my.com.dorrevia.home.view.HomeHeaderView;
import my.com.dorrevia.home.view.UserProfileView;

public final class FragmentMsyHomeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout homeAppbarLayout;

  @NonNull
  public final HomeHeaderView homeHeader;

  @NonNull
  public final RecyclerView homeRecyclerService;

  @NonNull
  public final SmartRefreshLayout homeRefreshLayout;

  @NonNull
  public final UserProfileView homeSearchAval;

  @NonNull
  public final FontTextView homeSearchSecurityAccount;

  @NonNull
  public final TriangleView homeSearchViewTriangle;

  @NonNull
  public final LinearLayout homeSecurityLay;

  @NonNull
  public final FontTextView searchBar;

  @NonNull
  public final CrossBorderView searchCrossRl;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final LinearLayout searchInputLay;

  @NonNull
  public final ConstraintLayout titleSearchBar;

  @NonNull
  public final ComposeView toastCompose;

  @NonNull
  public final GiftBoxComponent viewGiftBox;

  /**
   * Called only from bind, after every lookup has returned a view, so no argument is ever null
   * here.
   */
  private FragmentMsyHomeListBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout homeAppbarLayout,
      @NonNull HomeHeaderView homeHeader, @NonNull RecyclerView homeRecyclerService,
      @NonNull SmartRefreshLayout homeRefreshLayout, @NonNull UserProfileView homeSearchAval,
      @NonNull FontTextView homeSearchSecurityAccount, @NonNull TriangleView homeSearchViewTriangle,
      @NonNull LinearLayout homeSecurityLay, @NonNull FontTextView searchBar,
      @NonNull CrossBorderView searchCrossRl, @NonNull ImageView searchIcon,
      @NonNull LinearLayout searchInputLay, @NonNull ConstraintLayout titleSearchBar,
      @NonNull ComposeView toastCompose, @NonNull GiftBoxComponent viewGiftBox) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.homeAppbarLayout = homeAppbarLayout;
    this.homeHeader = homeHeader;
    this.homeRecyclerService = homeRecyclerService;
    this.homeRefreshLayout = homeRefreshLayout;
    this.homeSearchAval = homeSearchAval;
    this.homeSearchSecurityAccount = homeSearchSecurityAccount;
    this.homeSearchViewTriangle = homeSearchViewTriangle;
    this.homeSecurityLay = homeSecurityLay;
    this.searchBar = searchBar;
    this.searchCrossRl = searchCrossRl;
    this.searchIcon = searchIcon;
    this.searchInputLay = searchInputLay;
    this.titleSearchBar = titleSearchBar;
    this.toastCompose = toastCompose;
    this.viewGiftBox = viewGiftBox;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentMsyHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When it is true, addView is called on
   * parent.
   */
  @NonNull
  public static FragmentMsyHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the new layout root rather than parent,
    // which is the view bind needs. A non-null parent is still used to create matching layout
    // params.
    View root = inflater.inflate(R.layout.fragment_msy_home_list, parent, false);
    // Attaching here, after inflation, keeps the binding rooted at the layout and not at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout whose descendants carry all sixteen IDs below. Otherwise the
   * method throws: ClassCastException for a wrong root type, NullPointerException for a missing
   * view.
   */
  @NonNull
  public static FragmentMsyHomeListBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw. Lookups stop at the first missing view, so only one ID is reported even if
    // several are absent.
    missingId: {
      id = R.id.coordinator;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.home_appbar_layout;
      AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.home_header;
      HomeHeaderView homeHeader = ViewBindings.findChildViewById(rootView, id);
      if (homeHeader == null) {
        break missingId;
      }

      id = R.id.home_recycler_service;
      RecyclerView homeRecyclerService = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerService == null) {
        break missingId;
      }

      id = R.id.home_refresh_layout;
      SmartRefreshLayout homeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.home_search_aval;
      UserProfileView homeSearchAval = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchAval == null) {
        break missingId;
      }

      id = R.id.home_search_security_account;
      FontTextView homeSearchSecurityAccount = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchSecurityAccount == null) {
        break missingId;
      }

      id = R.id.home_search_view_triangle;
      TriangleView homeSearchViewTriangle = ViewBindings.findChildViewById(rootView, id);
      if (homeSearchViewTriangle == null) {
        break missingId;
      }

      id = R.id.home_security_lay;
      LinearLayout homeSecurityLay = ViewBindings.findChildViewById(rootView, id);
      if (homeSecurityLay == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FontTextView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_cross_rl;
      CrossBorderView searchCrossRl = ViewBindings.findChildViewById(rootView, id);
      if (searchCrossRl == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input_lay;
      LinearLayout searchInputLay = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLay == null) {
        break missingId;
      }

      id = R.id.title_search_bar;
      ConstraintLayout titleSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (titleSearchBar == null) {
        break missingId;
      }

      id = R.id.toast_compose;
      ComposeView toastCompose = ViewBindings.findChildViewById(rootView, id);
      if (toastCompose == null) {
        break missingId;
      }

      id = R.id.view_gift_box;
      GiftBoxComponent viewGiftBox = ViewBindings.findChildViewById(rootView, id);
      if (viewGiftBox == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The cast of rootView happens only
      // here, after every ID has been found.
      return new FragmentMsyHomeListBinding((FrameLayout) rootView, coordinator, homeAppbarLayout,
          homeHeader, homeRecyclerService, homeRefreshLayout, homeSearchAval,
          homeSearchSecurityAccount, homeSearchViewTriangle, homeSecurityLay, searchBar,
          searchCrossRl, searchIcon, searchInputLay, titleSearchBar, toastCompose, viewGiftBox);
    }
    // getResourceName gives the full name in the form package:id/entry. For example, a missing
    // home_header is reported with id/home_header at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
