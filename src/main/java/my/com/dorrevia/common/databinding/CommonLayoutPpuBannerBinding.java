/*
 * Binds the common_layout_ppu_banner layout, which holds three FontTextViews, using a
 * caller-supplied parent as the root. inflate requires a non-null parent, inflates the layout
 * directly into it, and then binds that parent, so getRoot returns the caller's container. bind
 * also works on any container that already holds the three ids. It builds the object only when all
 * three are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.common.R;

public final class CommonLayoutPpuBannerBinding implements ViewBinding {
  /**
   * A plain View, because the root is the caller's container and is not cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FontTextView tvContent;

  @NonNull
  public final FontTextView tvSetupNow;

  @NonNull
  public final FontTextView tvTitle;

  private CommonLayoutPpuBannerBinding(@NonNull View rootView, @NonNull FontTextView tvContent,
      @NonNull FontTextView tvSetupNow, @NonNull FontTextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvSetupNow = tvSetupNow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonLayoutPpuBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the message "parent" before inflation, even though the parameter is annotated
    // non-null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this call attaches the inflated views as children of parent, so the
    // return value can be ignored.
    inflater.inflate(R.layout.common_layout_ppu_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonLayoutPpuBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_content;
      FontTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_setup_now;
      FontTextView tvSetupNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast on the root, so bind accepts any container that holds the three ids.
      return new CommonLayoutPpuBannerBinding(rootView, tvContent, tvSetupNow, tvTitle);
    }
    // Reached only through a break. For example, if tv_content is found but tv_setup_now is not,
    // id holds tv_setup_now and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
