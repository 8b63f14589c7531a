/*
 * Holds typed, non-null references to the views of one inflated screen layout, so callers reach
 * its children without repeated lookups. Either inflate overload reads the layout resource and
 * hands the root to bind, which resolves eight children by id in a fixed order and only then
 * builds the holder through the private constructor. bind can also be called directly on a view
 * inflated elsewhere. A single absent child stops binding with an exception naming that id, so an
 * instance never exists with a partial set. Every field is final and set once.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.aliservice.cdp.CdpWrapView;
import my.com.dorrevia.transportation.R;

public final class TransportationFragmentRfidListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given view to ConstraintLayout,
   * so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CdpWrapView cdpWrapRfidList;

  @NonNull
  public final ImageView ivMytukarCta;

  @NonNull
  public final LinearLayout llBanners;

  @NonNull
  public final LinearLayout llMytukarBanner;

  @NonNull
  public final RecyclerView lvContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FontTextView tvCtaContent;

  @NonNull
  public final FontTextView tvCtaTitle;

  /**
   * Private so that instances come only from bind, which has already rejected every null before
   * calling it.
   */
  private TransportationFragmentRfidListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CdpWrapView cdpWrapRfidList, @NonNull ImageView ivMytukarCta,
      @NonNull LinearLayout llBanners, @NonNull LinearLayout llMytukarBanner,
      @NonNull RecyclerView lvContent, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull FontTextView tvCtaContent, @NonNull FontTextView tvCtaTitle) {
    this.rootView = rootView;
    this.cdpWrapRfidList = cdpWrapRfidList;
    this.ivMytukarCta = ivMytukarCta;
    this.llBanners = llBanners;
    this.llMytukarBanner = llMytukarBanner;
    this.lvContent = lvContent;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCtaContent = tvCtaContent;
    this.tvCtaTitle = tvCtaTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationFragmentRfidListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is built without parent-derived layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationFragmentRfidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here; a non-null parent still supplies layout params for the
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.transportation_fragment_rfid_list, parent, false);
    if (attachToParent) {
      // parent is dereferenced only on this path, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationFragmentRfidListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cdp_wrap_rfid_list;
      CdpWrapView cdpWrapRfidList = ViewBindings.findChildViewById(rootView, id);
      if (cdpWrapRfidList == null) {
        break missingId;
      }

      id = R.id.iv_mytukar_cta;
      ImageView ivMytukarCta = ViewBindings.findChildViewById(rootView, id);
      if (ivMytukarCta == null) {
        break missingId;
      }

      id = R.id.ll_banners;
      LinearLayout llBanners = ViewBindings.findChildViewById(rootView, id);
      if (llBanners == null) {
        break missingId;
      }

      id = R.id.ll_mytukar_banner;
      LinearLayout llMytukarBanner = ViewBindings.findChildViewById(rootView, id);
      if (llMytukarBanner == null) {
        break missingId;
      }

      id = R.id.lv_content;
      RecyclerView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cta_content;
      FontTextView tvCtaContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaContent == null) {
        break missingId;
      }

      id = R.id.tv_cta_title;
      FontTextView tvCtaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtaTitle == null) {
        break missingId;
      }

      return new TransportationFragmentRfidListBinding((ConstraintLayout) rootView, cdpWrapRfidList,
          ivMytukarCta, llBanners, llMytukarBanner, lvContent, swipeRefreshLayout, tvCtaContent,
          tvCtaTitle);
    }
    // Turns the numeric id into its resource name for the message, e.g. a missing tv_cta_title is
    // reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
