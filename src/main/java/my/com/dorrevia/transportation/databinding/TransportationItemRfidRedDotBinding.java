/*
 * Wraps one inflated row layout whose root is a RelativeLayout, and keeps direct references to its
 * red-dot image, content frame and status text so callers skip repeated id lookups. Either inflate
 * overload inflates the layout and passes its root to bind, or a caller can call bind on a view
 * that already holds this layout. bind checks every required child and stops at the first absent
 * id, naming it in the exception.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationItemRfidRedDotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself to RelativeLayout, so no separate child
   * view plays this role.
   */
  @NonNull
  public final RelativeLayout btnTagStatus;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final FrameLayout tvContent;

  @NonNull
  public final FontTextView tvStatus;

  private TransportationItemRfidRedDotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnTagStatus, @NonNull ImageView ivRedPoint,
      @NonNull FrameLayout tvContent, @NonNull FontTextView tvStatus) {
    this.rootView = rootView;
    this.btnTagStatus = btnTagStatus;
    this.ivRedPoint = ivRedPoint;
    this.tvContent = tvContent;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidRedDotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidRedDotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view manually afterwards, so root is the
    // layout's own view and not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.transportation_item_rfid_red_dot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidRedDotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a RelativeLayout.
      RelativeLayout btnTagStatus = (RelativeLayout) rootView;

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FrameLayout tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      FontTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new TransportationItemRfidRedDotBinding((RelativeLayout) rootView, btnTagStatus,
          ivRedPoint, tvContent, tvStatus);
    }
    // Reached only through a break; id still holds the failed lookup's id, so the message names
    // the first missing view in the order iv_red_point, tv_content, tv_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
