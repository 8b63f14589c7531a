/*
 * Binds an empty-highway adapter layout whose root is a LinearLayout holding a RecyclerView, an
 * image view and a title text, exposing them as typed final fields. inflate builds the tree and
 * passes the root to bind. bind resolves each child by id in order and throws a
 * NullPointerException naming the first missing id. getRoot returns the LinearLayout itself.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

public final class TransportationEmptyHighWayAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvService;

  /**
   * Typed as ImageView; bind casts the view under txt_setting to it, so that id must name an image
   * view in the layout.
   */
  @NonNull
  public final ImageView txtSetting;

  @NonNull
  public final FontTextView txtTitle;

  private TransportationEmptyHighWayAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvService, @NonNull ImageView txtSetting,
      @NonNull FontTextView txtTitle) {
    this.rootView = rootView;
    this.rvService = rvService;
    this.txtSetting = txtSetting;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationEmptyHighWayAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationEmptyHighWayAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent only shaping layout params; the root is added to parent
    // afterwards when attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.transportation_empty_high_way_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationEmptyHighWayAdapterBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups run rv_service, txt_setting, txt_title. Example: if rv_service exists but
    // txt_setting does not, id equals R.id.txt_setting at the break and the exception names it.
    missingId: {
      id = R.id.rv_service;
      RecyclerView rvService = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvService == null) {
        break missingId;
      }

      id = R.id.txt_setting;
      ImageView txtSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      id = R.id.txt_title;
      FontTextView txtTitle = (FontTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new TransportationEmptyHighWayAdapterBinding((LinearLayout) rootView, rvService,
          txtSetting, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
