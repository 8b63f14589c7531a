/*
 * Binds a bottom navigation middle item whose views are inflated into a caller-supplied parent: a
 * static ImageView icon and a LottieAnimationView icon. inflate attaches the views to that parent
 * and binds the parent as root. bind requires both ids and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import my.com.dorrevia.home.R;

public final class ViewBottomNaviMidItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barIcon;

  /**
   * Required just like barIcon, so a layout lacking either view cannot be bound even if only one
   * of the icons is shown.
   */
  @NonNull
  public final LottieAnimationView barIconLottie;

  private ViewBottomNaviMidItemBinding(@NonNull View rootView, @NonNull ImageView barIcon,
      @NonNull LottieAnimationView barIconLottie) {
    this.rootView = rootView;
    this.barIcon = barIcon;
    this.barIconLottie = barIconLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomNaviMidItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Checked explicitly because the annotation alone does not stop a null parent at runtime.
      throw new NullPointerException("parent");
    }
    // The views go into parent during inflation, so parent is then searched and returned as this
    // binding's root.
    inflater.inflate(R.layout.view_bottom_navi_mid_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomNaviMidItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bar_icon;
      ImageView barIcon = ViewBindings.findChildViewById(rootView, id);
      if (barIcon == null) {
        break missingId;
      }

      id = R.id.bar_icon_lottie;
      LottieAnimationView barIconLottie = ViewBindings.findChildViewById(rootView, id);
      if (barIconLottie == null) {
        break missingId;
      }

      return new ViewBottomNaviMidItemBinding(rootView, barIcon, barIconLottie);
    }
    // If bar_icon is missing, id still holds R.id.bar_icon, so the message names it even when the
    // Lottie view is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
