/*
 * Binds a layout that is inflated straight into a parent the caller supplies, so the binding's
 * root is that parent rather than a view created for it. inflate attaches the layout's views to
 * parent and then passes parent to bind. bind finds two ImageViews, a LinearLayout and three
 * FontTextViews among the parent's descendants by id. It returns the binding, or throws naming the
 * first id it could not find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundLayoutReloadDuitnowRedirectBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever view bind received. When the binding is created
   * through inflate, this is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fundReloadDuitnowIm;

  @NonNull
  public final ImageView fundReloadDuitnowRedirectArrowIm;

  @NonNull
  public final LinearLayout fundReloadTryThisLl;

  @NonNull
  public final FontTextView reloadTryThisFtv;

  @NonNull
  public final FontTextView reloadViaDnDescFtv;

  @NonNull
  public final FontTextView reloadViaDnFtv;

  private FundLayoutReloadDuitnowRedirectBinding(@NonNull View rootView,
      @NonNull ImageView fundReloadDuitnowIm, @NonNull ImageView fundReloadDuitnowRedirectArrowIm,
      @NonNull LinearLayout fundReloadTryThisLl, @NonNull FontTextView reloadTryThisFtv,
      @NonNull FontTextView reloadViaDnDescFtv, @NonNull FontTextView reloadViaDnFtv) {
    this.rootView = rootView;
    this.fundReloadDuitnowIm = fundReloadDuitnowIm;
    this.fundReloadDuitnowRedirectArrowIm = fundReloadDuitnowRedirectArrowIm;
    this.fundReloadTryThisLl = fundReloadTryThisLl;
    this.reloadTryThisFtv = reloadTryThisFtv;
    this.reloadViaDnDescFtv = reloadViaDnDescFtv;
    this.reloadViaDnFtv = reloadViaDnFtv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutReloadDuitnowRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is not
    // needed because bind works on parent directly.
    inflater.inflate(R.layout.fund_layout_reload_duitnow_redirect, parent);
    // bind receives parent, not a new child view, so getRoot() on the result returns the same
    // container the caller passed in.
    return bind(parent);
  }

  @NonNull
  public static FundLayoutReloadDuitnowRedirectBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error below.
    int id;
    // Ids are checked in this order, and the first one missing ends the block with id still
    // pointing at it for the error.
    missingId: {
      id = R.id.fund_reload_duitnow_im;
      ImageView fundReloadDuitnowIm = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadDuitnowIm == null) {
        break missingId;
      }

      id = R.id.fund_reload_duitnow_redirect_arrow_im;
      ImageView fundReloadDuitnowRedirectArrowIm = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadDuitnowRedirectArrowIm == null) {
        break missingId;
      }

      id = R.id.fund_reload_try_this_ll;
      LinearLayout fundReloadTryThisLl = ViewBindings.findChildViewById(rootView, id);
      if (fundReloadTryThisLl == null) {
        break missingId;
      }

      id = R.id.reload_try_this_ftv;
      FontTextView reloadTryThisFtv = ViewBindings.findChildViewById(rootView, id);
      if (reloadTryThisFtv == null) {
        break missingId;
      }

      id = R.id.reload_via_dn_desc_ftv;
      FontTextView reloadViaDnDescFtv = ViewBindings.findChildViewById(rootView, id);
      if (reloadViaDnDescFtv == null) {
        break missingId;
      }

      id = R.id.reload_via_dn_ftv;
      FontTextView reloadViaDnFtv = ViewBindings.findChildViewById(rootView, id);
      if (reloadViaDnFtv == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type is accepted as the root here.
      return new FundLayoutReloadDuitnowRedirectBinding(rootView, fundReloadDuitnowIm,
          fundReloadDuitnowRedirectArrowIm, fundReloadTryThisLl, reloadTryThisFtv,
          reloadViaDnDescFtv, reloadViaDnFtv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
