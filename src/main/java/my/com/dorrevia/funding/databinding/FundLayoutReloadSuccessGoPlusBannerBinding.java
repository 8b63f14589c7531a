/*
 * Holds direct references to the eight image and text views of the reload-success banner, so
 * callers read fields instead of searching the view tree. inflate adds the layout's views into a
 * parent supplied by the caller and then passes that parent to bind. bind looks up each id under
 * that parent in a fixed order and either builds the holder or throws with the first id it could
 * not find. The root kept here is the parent itself, so getRoot returns the container the caller
 * passed in, not a view created by this layout.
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

public final class FundLayoutReloadSuccessGoPlusBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivReloadCashout;

  @NonNull
  public final ImageView ivReloadDailyReturn;

  @NonNull
  public final ImageView ivUpgrade;

  @NonNull
  public final FontTextView tvDailyReturn;

  /**
   * Declared as an ImageView despite its prefix, so a view of another type under this id fails the
   * cast in bind.
   */
  @NonNull
  public final ImageView tvGoplusLl;

  @NonNull
  public final FontTextView tvGoplusTitle;

  @NonNull
  public final FontTextView tvReloadCashout;

  @NonNull
  public final FontTextView tvUpgrade;

  private FundLayoutReloadSuccessGoPlusBannerBinding(@NonNull View rootView,
      @NonNull ImageView ivReloadCashout, @NonNull ImageView ivReloadDailyReturn,
      @NonNull ImageView ivUpgrade, @NonNull FontTextView tvDailyReturn,
      @NonNull ImageView tvGoplusLl, @NonNull FontTextView tvGoplusTitle,
      @NonNull FontTextView tvReloadCashout, @NonNull FontTextView tvUpgrade) {
    this.rootView = rootView;
    this.ivReloadCashout = ivReloadCashout;
    this.ivReloadDailyReturn = ivReloadDailyReturn;
    this.ivUpgrade = ivUpgrade;
    this.tvDailyReturn = tvDailyReturn;
    this.tvGoplusLl = tvGoplusLl;
    this.tvGoplusTitle = tvGoplusTitle;
    this.tvReloadCashout = tvReloadCashout;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutReloadSuccessGoPlusBannerBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names the
      // earliest. For example, with iv_upgrade and tv_upgrade both missing, id still holds
      // R.id.iv_upgrade at the break.
      id = R.id.iv_reload_cashout;
      ImageView ivReloadCashout = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadCashout == null) {
        break missingId;
      }

      id = R.id.iv_reload_daily_return;
      ImageView ivReloadDailyReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReloadDailyReturn == null) {
        break missingId;
      }

      id = R.id.iv_upgrade;
      ImageView ivUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (ivUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_daily_return;
      FontTextView tvDailyReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyReturn == null) {
        break missingId;
      }

      id = R.id.tv_goplus_ll;
      ImageView tvGoplusLl = ViewBindings.findChildViewById(rootView, id);
      if (tvGoplusLl == null) {
        break missingId;
      }

      id = R.id.tv_goplus_title;
      FontTextView tvGoplusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoplusTitle == null) {
        break missingId;
      }

      id = R.id.tv_reload_cashout;
      FontTextView tvReloadCashout = ViewBindings.findChildViewById(rootView, id);
      if (tvReloadCashout == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      FontTextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new FundLayoutReloadSuccessGoPlusBannerBinding(rootView, ivReloadCashout,
          ivReloadDailyReturn, ivUpgrade, tvDailyReturn, tvGoplusLl, tvGoplusTitle, tvReloadCashout,
          tvUpgrade);
    }
    // Reached only through a break, with id set to the lookup that returned null. getResourceName
    // turns that number into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FundLayoutReloadSuccessGoPlusBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is marked NonNull yet is checked here, so a null parent fails with a
    // NullPointerException carrying "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. The
    // banner views therefore become children of parent, and bind searches parent rather than a
    // separately returned root.
    inflater.inflate(R.layout.fund_layout_reload_success_go_plus_banner, parent);
    return bind(parent);
  }
}
