/*
 * Binds the fund_fragment_money_packet_main layout, whose root is a NestedScrollView, to twenty
 * typed child fields in one holder. The children include plain Android widgets, a RecyclerView, a
 * ComposeView, ConstraintLayout groups, and views such as CdpWrapView and CommentBottomButton.
 * inflate builds the tree and passes it to bind, which resolves the twenty ids in a fixed order.
 * bind returns a holder only when all twenty exist; otherwise it throws with the first missing
 * id's resource name.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundFragmentMoneyPacketMainBinding implements ViewBinding {
  /**
   * A NestedScrollView hosts only one direct child, so at most one field below sits directly under
   * it. findChildViewById searches the whole subtree below the root, not the root itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CommentBottomButton btnCreate;

  @NonNull
  public final CommentBottomButton buttonMmpCta;

  @NonNull
  public final CdpWrapView cdpView;

  @NonNull
  public final ConstraintLayout clMmpBanner;

  @NonNull
  public final ConstraintLayout clMmpHunt;

  /**
   * Content for this slot is set through Compose on this field, not through child views in the
   * layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivMmpBanner;

  @NonNull
  public final LinearLayout llRandom;

  /**
   * Only the RecyclerView itself is bound; its rows come from whatever adapter is set on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A Space draws nothing and only takes part in measurement, yet bind still fails if it is
   * absent.
   */
  @NonNull
  public final Space spaceBg;

  @NonNull
  public final FontTextView tvFaq;

  @NonNull
  public final FontTextView tvHistory;

  @NonNull
  public final FontTextView tvMmpBannerDesc;

  @NonNull
  public final FontTextView tvMmpSectionHeader;

  @NonNull
  public final FontTextView tvRandomDesc;

  @NonNull
  public final FontTextView tvRandomTitle;

  @NonNull
  public final FontTextView tvSeeAll;

  @NonNull
  public final FontTextView tvTnc;

  /**
   * Plain View type, so no class check is made on the view with id view_divider.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Parameter order must match the argument list in bind. Adjacent CommentBottomButton and
   * FontTextView parameters share types, so a swap would still compile.
   */
  private FundFragmentMoneyPacketMainBinding(@NonNull NestedScrollView rootView,
      @NonNull CommentBottomButton btnCreate, @NonNull CommentBottomButton buttonMmpCta,
      @NonNull CdpWrapView cdpView, @NonNull ConstraintLayout clMmpBanner,
      @NonNull ConstraintLayout clMmpHunt, @NonNull ComposeView composeView, @NonNull ImageView ivBg,
      @NonNull ImageView ivMmpBanner, @NonNull LinearLayout llRandom,
      @NonNull RecyclerView recyclerView, @NonNull Space spaceBg, @NonNull FontTextView tvFaq,
      @NonNull FontTextView tvHistory, @NonNull FontTextView tvMmpBannerDesc,
      @NonNull FontTextView tvMmpSectionHeader, @NonNull FontTextView tvRandomDesc,
      @NonNull FontTextView tvRandomTitle, @NonNull FontTextView tvSeeAll,
      @NonNull FontTextView tvTnc, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.buttonMmpCta = buttonMmpCta;
    this.cdpView = cdpView;
    this.clMmpBanner = clMmpBanner;
    this.clMmpHunt = clMmpHunt;
    this.composeView = composeView;
    this.ivBg = ivBg;
    this.ivMmpBanner = ivMmpBanner;
    this.llRandom = llRandom;
    this.recyclerView = recyclerView;
    this.spaceBg = spaceBg;
    this.tvFaq = tvFaq;
    this.tvHistory = tvHistory;
    this.tvMmpBannerDesc = tvMmpBannerDesc;
    this.tvMmpSectionHeader = tvMmpSectionHeader;
    this.tvRandomDesc = tvRandomDesc;
    this.tvRandomTitle = tvRandomTitle;
    this.tvSeeAll = tvSeeAll;
    this.tvTnc = tvTnc;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundFragmentMoneyPacketMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes are not applied until the caller
    // adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundFragmentMoneyPacketMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams of parent's type, while
    // the inflater still returns the new root for bind.
    View root = inflater.inflate(R.layout.fund_fragment_money_packet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundFragmentMoneyPacketMainBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups follow the field order. Each found view stays in a local until all twenty are
    // present, so a failure constructs no holder.
    missingId: {
      id = R.id.btn_create;
      // If the view with this id is not a CommentBottomButton, the assignment throws
      // ClassCastException instead of the missing-view error.
      CommentBottomButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.button_mmp_cta;
      CommentBottomButton buttonMmpCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonMmpCta == null) {
        break missingId;
      }

      id = R.id.cdp_view;
      CdpWrapView cdpView = ViewBindings.findChildViewById(rootView, id);
      if (cdpView == null) {
        break missingId;
      }

      id = R.id.cl_mmp_banner;
      ConstraintLayout clMmpBanner = ViewBindings.findChildViewById(rootView, id);
      if (clMmpBanner == null) {
        break missingId;
      }

      id = R.id.cl_mmp_hunt;
      ConstraintLayout clMmpHunt = ViewBindings.findChildViewById(rootView, id);
      if (clMmpHunt == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mmp_banner;
      ImageView ivMmpBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivMmpBanner == null) {
        break missingId;
      }

      id = R.id.ll_random;
      LinearLayout llRandom = ViewBindings.findChildViewById(rootView, id);
      if (llRandom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space_bg;
      Space spaceBg = ViewBindings.findChildViewById(rootView, id);
      if (spaceBg == null) {
        break missingId;
      }

      id = R.id.tv_faq;
      FontTextView tvFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvFaq == null) {
        break missingId;
      }

      id = R.id.tv_history;
      FontTextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_mmp_banner_desc;
      FontTextView tvMmpBannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMmpBannerDesc == null) {
        break missingId;
      }

      id = R.id.tv_mmp_section_header;
      FontTextView tvMmpSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMmpSectionHeader == null) {
        break missingId;
      }

      id = R.id.tv_random_desc;
      FontTextView tvRandomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomDesc == null) {
        break missingId;
      }

      // Example: with tv_random_title absent, the sixteen earlier lookups succeed and id becomes
      // R.id.tv_random_title here. tv_see_all, tv_tnc and view_divider are never checked.
      id = R.id.tv_random_title;
      FontTextView tvRandomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRandomTitle == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      FontTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      FontTextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The NestedScrollView cast comes last, so a root of another type throws ClassCastException
      // only after all twenty children were found.
      return new FundFragmentMoneyPacketMainBinding((NestedScrollView) rootView, btnCreate,
          buttonMmpCta, cdpView, clMmpBanner, clMmpHunt, composeView, ivBg, ivMmpBanner, llRandom,
          recyclerView, spaceBg, tvFaq, tvHistory, tvMmpBannerDesc, tvMmpSectionHeader,
          tvRandomDesc, tvRandomTitle, tvSeeAll, tvTnc, viewDivider);
    }
    // Resources come from the root view's context, so the name takes package:id/name form, such as
    // package:id/tv_random_title in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
