/*
 * Holds typed references to the views of the user_profile_layout layout, so callers can reach them
 * without repeated id lookups. An instance is made either by inflate, which builds the view tree
 * from R.layout.user_profile_layout and then calls bind, or by calling bind directly on a tree
 * inflated elsewhere. bind looks up every required id under the root and casts each result to its
 * expected widget type. It also wraps the profileHeader view in its own nested binding, and only
 * then runs the private constructor. If any id is absent, no instance is made and a
 * NullPointerException names the first missing id, so a finished binding never holds a null field.
 */
package my.com.dorrevia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.user.R;

/**
 * Instances come only from bind, because the constructor is private and called nowhere else. Every
 * field is assigned once there and never again, so a binding stays tied to the one view tree it
 * was built from.
 */
public final class UserProfileLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the passed root to ConstraintLayout and
   * stores that same object here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as a plain View, so bind stores whatever view carries this id without casting it.
   */
  @NonNull
  public final View ivRedDot;

  /**
   * bind casts the found view to ComposeView, so a layout element of another class under this id
   * fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ComposeView notificationToast;

  @NonNull
  public final ConstraintLayout profileBizWalletBanner;

  @NonNull
  public final View profileBizWalletClose;

  @NonNull
  public final ImageView profileBizWalletImg;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. bind fills it with
   * whatever UserProfileHeaderLayoutBinding.bind returns for the view found under
   * R.id.profileHeader.
   */
  @NonNull
  public final UserProfileHeaderLayoutBinding profileHeader;

  @NonNull
  public final RecyclerView profileSecurityScoreRecycleView;

  @NonNull
  public final LinearLayout profileTabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ImageView userProfileBackBtn;

  @NonNull
  public final ConstraintLayout userProfileBanner;

  @NonNull
  public final FontTextView userProfileBannerContent;

  @NonNull
  public final FontTextView userProfileBannerCta;

  @NonNull
  public final ImageView userProfileBannerIcon;

  @NonNull
  public final FontTextView userProfileBannerTitle;

  @NonNull
  public final RecyclerView userProfileBusinessRecyclerView;

  @NonNull
  public final LinearLayout userProfileBusinessTab;

  @NonNull
  public final View userProfileBusinessTabIndicator;

  @NonNull
  public final FontTextView userProfileBusinessTabTitle;

  @NonNull
  public final RecyclerView userProfileGeneralRecyclerView;

  @NonNull
  public final LinearLayout userProfileGeneralTab;

  @NonNull
  public final View userProfileGeneralTabIndicator;

  @NonNull
  public final FontTextView userProfileGeneralTabTitle;

  @NonNull
  public final FontTextView userProfileMessageCount;

  @NonNull
  public final ImageView userProfileMessageIcon;

  @NonNull
  public final RecyclerView userProfilePaymentRecyclerView;

  @NonNull
  public final LinearLayout userProfilePaymentTab;

  @NonNull
  public final View userProfilePaymentTabIndicator;

  @NonNull
  public final FontTextView userProfilePaymentTabTitle;

  @NonNull
  public final RecyclerView userProfileSecurityRecyclerView;

  /**
   * The security tab container is declared as ConstraintLayout, while the business, general and
   * payment tab containers are LinearLayout. Code that handles the four tabs alike has to go
   * through a shared supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout userProfileSecurityTab;

  @NonNull
  public final View userProfileSecurityTabIndicator;

  @NonNull
  public final FontTextView userProfileSecurityTabTitle;

  @NonNull
  public final FontTextView userProfileVersion;

  @NonNull
  public final NestedScrollView viewpage;

  /**
   * Receives views that bind has already found and cast. The argument order in bind's call must
   * match this list position by position, since many neighbouring parameters share a type and a
   * swap would still compile.
   */
  private UserProfileLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View ivRedDot,
      @NonNull ComposeView notificationToast, @NonNull ConstraintLayout profileBizWalletBanner,
      @NonNull View profileBizWalletClose, @NonNull ImageView profileBizWalletImg,
      @NonNull UserProfileHeaderLayoutBinding profileHeader,
      @NonNull RecyclerView profileSecurityScoreRecycleView, @NonNull LinearLayout profileTabLayout,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull ImageView userProfileBackBtn, @NonNull ConstraintLayout userProfileBanner,
      @NonNull FontTextView userProfileBannerContent, @NonNull FontTextView userProfileBannerCta,
      @NonNull ImageView userProfileBannerIcon, @NonNull FontTextView userProfileBannerTitle,
      @NonNull RecyclerView userProfileBusinessRecyclerView,
      @NonNull LinearLayout userProfileBusinessTab,
      @NonNull View userProfileBusinessTabIndicator,
      @NonNull FontTextView userProfileBusinessTabTitle,
      @NonNull RecyclerView userProfileGeneralRecyclerView,
      @NonNull LinearLayout userProfileGeneralTab,
      @NonNull View userProfileGeneralTabIndicator,
      @NonNull FontTextView userProfileGeneralTabTitle,
      @NonNull FontTextView userProfileMessageCount, @NonNull ImageView userProfileMessageIcon,
      @NonNull RecyclerView userProfilePaymentRecyclerView,
      @NonNull LinearLayout userProfilePaymentTab,
      @NonNull View userProfilePaymentTabIndicator,
      @NonNull FontTextView userProfilePaymentTabTitle,
      @NonNull RecyclerView userProfileSecurityRecyclerView,
      @NonNull ConstraintLayout userProfileSecurityTab,
      @NonNull View userProfileSecurityTabIndicator,
      @NonNull FontTextView userProfileSecurityTabTitle,
      @NonNull FontTextView userProfileVersion, @NonNull NestedScrollView viewpage) {
    // Plain assignments with no checks. The fields are non-null only because bind leaves its
    // labeled block before reaching the constructor whenever a lookup yields null.
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinatorLayout = coordinatorLayout;
    this.ivRedDot = ivRedDot;
    this.notificationToast = notificationToast;
    this.profileBizWalletBanner = profileBizWalletBanner;
    this.profileBizWalletClose = profileBizWalletClose;
    this.profileBizWalletImg = profileBizWalletImg;
    this.profileHeader = profileHeader;
    this.profileSecurityScoreRecycleView = profileSecurityScoreRecycleView;
    this.profileTabLayout = profileTabLayout;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.userProfileBackBtn = userProfileBackBtn;
    this.userProfileBanner = userProfileBanner;
    this.userProfileBannerContent = userProfileBannerContent;
    this.userProfileBannerCta = userProfileBannerCta;
    this.userProfileBannerIcon = userProfileBannerIcon;
    this.userProfileBannerTitle = userProfileBannerTitle;
    this.userProfileBusinessRecyclerView = userProfileBusinessRecyclerView;
    this.userProfileBusinessTab = userProfileBusinessTab;
    this.userProfileBusinessTabIndicator = userProfileBusinessTabIndicator;
    this.userProfileBusinessTabTitle = userProfileBusinessTabTitle;
    this.userProfileGeneralRecyclerView = userProfileGeneralRecyclerView;
    this.userProfileGeneralTab = userProfileGeneralTab;
    this.userProfileGeneralTabIndicator = userProfileGeneralTabIndicator;
    this.userProfileGeneralTabTitle = userProfileGeneralTabTitle;
    this.userProfileMessageCount = userProfileMessageCount;
    this.userProfileMessageIcon = userProfileMessageIcon;
    this.userProfilePaymentRecyclerView = userProfilePaymentRecyclerView;
    this.userProfilePaymentTab = userProfilePaymentTab;
    this.userProfilePaymentTabIndicator = userProfilePaymentTabIndicator;
    this.userProfilePaymentTabTitle = userProfilePaymentTabTitle;
    this.userProfileSecurityRecyclerView = userProfileSecurityRecyclerView;
    this.userProfileSecurityTab = userProfileSecurityTab;
    this.userProfileSecurityTabIndicator = userProfileSecurityTabIndicator;
    this.userProfileSecurityTabTitle = userProfileSecurityTabTitle;
    this.userProfileVersion = userProfileVersion;
    this.viewpage = viewpage;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller attaches to a
   * hierarchy or sets as content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. As with any LayoutInflater call without a root, the
   * layout's own layout_ attributes on its root view are not turned into layout params, and the
   * caller must place the view itself.
   */
  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to the parent type, while
   * attaching is done separately below. attachToParent set to true needs a non-null parent,
   * because parent.addView is called on it without a check.
   */
  @NonNull
  public static UserProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout's own root rather
    // than the parent, and that root is the view bind expects.
    View root = inflater.inflate(R.layout.user_profile_layout, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so it is already inside parent when the lookups
      // happen.
      parent.addView(root);
    }
    // A layout lacking any required id fails here with the NullPointerException raised by bind.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere. The root must be a ConstraintLayout, because the final
   * step casts it, and it must contain every id checked below.
   */
  @NonNull
  public static UserProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one exit for every failure, since each step writes its id before
    // looking it up. For example, if toolbar is missing, the checks for app_bar through
    // profileTabLayout pass and id becomes R.id.toolbar. The lookup then returns null, and the
    // break carries that value to getResourceName after the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the earliest in
      // this sequence is reported. A new view needs its id assignment, lookup and null check added
      // as one group before the constructor call.
      id = R.id.app_bar;
      // findChildViewById returns null when the id is not found under rootView, which the check
      // below catches. A view that is found but has another class fails at this cast instead.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      View ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.notificationToast;
      ComposeView notificationToast = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (notificationToast == null) {
        break missingId;
      }

      id = R.id.profileBizWalletBanner;
      ConstraintLayout profileBizWalletBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileBizWalletBanner == null) {
        break missingId;
      }

      id = R.id.profileBizWalletClose;
      View profileBizWalletClose = ViewBindings.findChildViewById(rootView, id);
      if (profileBizWalletClose == null) {
        break missingId;
      }

      id = R.id.profileBizWalletImg;
      ImageView profileBizWalletImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileBizWalletImg == null) {
        break missingId;
      }

      id = R.id.profileHeader;
      // The header is found as a plain View, and only the nested binding built from it is passed
      // to the constructor.
      View profileHeader = ViewBindings.findChildViewById(rootView, id);
      if (profileHeader == null) {
        break missingId;
      }
      // Runs before the lookups that follow, so any exception it raises ends bind before the later
      // ids are checked.
      UserProfileHeaderLayoutBinding binding_profileHeader = UserProfileHeaderLayoutBinding.bind(profileHeader);

      id = R.id.profile_security_score_recycle_view;
      RecyclerView profileSecurityScoreRecycleView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (profileSecurityScoreRecycleView == null) {
        break missingId;
      }

      id = R.id.profileTabLayout;
      LinearLayout profileTabLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.userProfileBackBtn;
      ImageView userProfileBackBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBackBtn == null) {
        break missingId;
      }

      id = R.id.userProfileBanner;
      ConstraintLayout userProfileBanner = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBanner == null) {
        break missingId;
      }

      id = R.id.userProfileBannerContent;
      FontTextView userProfileBannerContent = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBannerContent == null) {
        break missingId;
      }

      id = R.id.userProfileBannerCta;
      FontTextView userProfileBannerCta = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBannerCta == null) {
        break missingId;
      }

      id = R.id.userProfileBannerIcon;
      ImageView userProfileBannerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBannerIcon == null) {
        break missingId;
      }

      id = R.id.userProfileBannerTitle;
      FontTextView userProfileBannerTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBannerTitle == null) {
        break missingId;
      }

      id = R.id.userProfileBusinessRecyclerView;
      RecyclerView userProfileBusinessRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBusinessRecyclerView == null) {
        break missingId;
      }

      id = R.id.userProfileBusinessTab;
      LinearLayout userProfileBusinessTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBusinessTab == null) {
        break missingId;
      }

      id = R.id.userProfileBusinessTabIndicator;
      View userProfileBusinessTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userProfileBusinessTabIndicator == null) {
        break missingId;
      }

      id = R.id.userProfileBusinessTabTitle;
      FontTextView userProfileBusinessTabTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileBusinessTabTitle == null) {
        break missingId;
      }

      id = R.id.userProfileGeneralRecyclerView;
      RecyclerView userProfileGeneralRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileGeneralRecyclerView == null) {
        break missingId;
      }

      id = R.id.userProfileGeneralTab;
      LinearLayout userProfileGeneralTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userProfileGeneralTab == null) {
        break missingId;
      }

      id = R.id.userProfileGeneralTabIndicator;
      View userProfileGeneralTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userProfileGeneralTabIndicator == null) {
        break missingId;
      }

      id = R.id.userProfileGeneralTabTitle;
      FontTextView userProfileGeneralTabTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileGeneralTabTitle == null) {
        break missingId;
      }

      id = R.id.userProfileMessageCount;
      FontTextView userProfileMessageCount = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileMessageCount == null) {
        break missingId;
      }

      id = R.id.userProfileMessageIcon;
      ImageView userProfileMessageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileMessageIcon == null) {
        break missingId;
      }

      id = R.id.userProfilePaymentRecyclerView;
      RecyclerView userProfilePaymentRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userProfilePaymentRecyclerView == null) {
        break missingId;
      }

      id = R.id.userProfilePaymentTab;
      LinearLayout userProfilePaymentTab = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (userProfilePaymentTab == null) {
        break missingId;
      }

      id = R.id.userProfilePaymentTabIndicator;
      View userProfilePaymentTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userProfilePaymentTabIndicator == null) {
        break missingId;
      }

      id = R.id.userProfilePaymentTabTitle;
      FontTextView userProfilePaymentTabTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfilePaymentTabTitle == null) {
        break missingId;
      }

      id = R.id.userProfileSecurityRecyclerView;
      RecyclerView userProfileSecurityRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileSecurityRecyclerView == null) {
        break missingId;
      }

      id = R.id.userProfileSecurityTab;
      ConstraintLayout userProfileSecurityTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userProfileSecurityTab == null) {
        break missingId;
      }

      id = R.id.userProfileSecurityTabIndicator;
      View userProfileSecurityTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (userProfileSecurityTabIndicator == null) {
        break missingId;
      }

      id = R.id.userProfileSecurityTabTitle;
      FontTextView userProfileSecurityTabTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileSecurityTabTitle == null) {
        break missingId;
      }

      id = R.id.userProfileVersion;
      FontTextView userProfileVersion = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (userProfileVersion == null) {
        break missingId;
      }

      id = R.id.viewpage;
      NestedScrollView viewpage = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (viewpage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast to
      // ConstraintLayout here, and binding_profileHeader takes the place of the raw header view in
      // the argument list.
      return new UserProfileLayoutBinding((ConstraintLayout) rootView, appBar, coordinatorLayout,
          ivRedDot, notificationToast, profileBizWalletBanner, profileBizWalletClose,
          profileBizWalletImg, binding_profileHeader, profileSecurityScoreRecycleView,
          profileTabLayout, toolbar, toolbarLayout, userProfileBackBtn, userProfileBanner,
          userProfileBannerContent, userProfileBannerCta, userProfileBannerIcon,
          userProfileBannerTitle, userProfileBusinessRecyclerView, userProfileBusinessTab,
          userProfileBusinessTabIndicator, userProfileBusinessTabTitle,
          userProfileGeneralRecyclerView, userProfileGeneralTab, userProfileGeneralTabIndicator,
          userProfileGeneralTabTitle, userProfileMessageCount, userProfileMessageIcon,
          userProfilePaymentRecyclerView, userProfilePaymentTab, userProfilePaymentTabIndicator,
          userProfilePaymentTabTitle, userProfileSecurityRecyclerView, userProfileSecurityTab,
          userProfileSecurityTabIndicator, userProfileSecurityTabTitle, userProfileVersion,
          viewpage);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message shows a name ending in something like id/viewpage
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
