/*
 * Wraps the transportation_item_rfid_fuel_welcome_title_view layout, whose root is a LinearLayout,
 * exposing a back-button image and the root itself under a second name. inflate creates the tree
 * and hands it to bind, which looks up the single child by ID and throws when it is absent.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout transportation_item_rfid_fuel_welcome_title_view.xml
 */
public final class TransportationItemRfidFuelWelcomeTitleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView llWelcomeBackBtn;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final LinearLayout llWelcomeTitleMenu;

  private TransportationItemRfidFuelWelcomeTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView llWelcomeBackBtn, @NonNull LinearLayout llWelcomeTitleMenu) {
    this.rootView = rootView;
    this.llWelcomeBackBtn = llWelcomeBackBtn;
    this.llWelcomeTitleMenu = llWelcomeTitleMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidFuelWelcomeTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidFuelWelcomeTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root; when attachToParent is
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.transportation_item_rfid_fuel_welcome_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidFuelWelcomeTitleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_welcome_back_btn;
      ImageView llWelcomeBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (llWelcomeBackBtn == null) {
        break missingId;
      }

      // Taken from rootView rather than looked up, because findChildViewById skips the view it is
      // given and only searches below it.
      LinearLayout llWelcomeTitleMenu = (LinearLayout) rootView;

      return new TransportationItemRfidFuelWelcomeTitleViewBinding((LinearLayout) rootView,
          llWelcomeBackBtn, llWelcomeTitleMenu);
    }
    // Only the back-button lookup can reach this point, so the message always names
    // ll_welcome_back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
