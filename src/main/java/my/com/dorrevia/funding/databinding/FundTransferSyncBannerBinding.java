/*
 * Inflates the fund_transfer_sync_banner layout straight into a caller-supplied parent and exposes
 * its banner image, close image and text view. inflate always attaches and then binds against the
 * parent itself, so getRoot returns the caller's container rather than a new view. bind throws a
 * NullPointerException naming the first of the three ids it cannot find.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.funding.R;

public final class FundTransferSyncBannerBinding implements ViewBinding {
  /**
   * Whatever view was passed to bind, with no cast applied; when reached through inflate, this is
   * the parent the caller supplied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView ivBannerClose;

  @NonNull
  public final FontTextView txtBanner;

  private FundTransferSyncBannerBinding(@NonNull View rootView, @NonNull ImageView ivBanner,
      @NonNull ImageView ivBannerClose, @NonNull FontTextView txtBanner) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.ivBannerClose = ivBannerClose;
    this.txtBanner = txtBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The explicit check makes a null parent fail with the message "parent" before anything is
   * inflated; the two-argument inflate attaches the layout's views into parent, and bind(parent)
   * then searches beneath it.
   */
  @NonNull
  public static FundTransferSyncBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fund_transfer_sync_banner, parent);
    return bind(parent);
  }

  /**
   * rootView is never cast here, so any View type works as long as iv_banner, iv_banner_close and
   * txt_banner can be found below it, checked in that order.
   */
  @NonNull
  public static FundTransferSyncBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_banner_close;
      ImageView ivBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerClose == null) {
        break missingId;
      }

      id = R.id.txt_banner;
      FontTextView txtBanner = ViewBindings.findChildViewById(rootView, id);
      if (txtBanner == null) {
        break missingId;
      }

      return new FundTransferSyncBannerBinding(rootView, ivBanner, ivBannerClose, txtBanner);
    }
    // id still holds the lookup that failed, for example R.id.iv_banner_close if only the banner
    // image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
