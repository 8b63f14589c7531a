/*
 * Wraps the transportation_item_rfid_list_empty layout, whose root is a LinearLayout, in a binding
 * with typed fields for its eight children: two LinearLayout containers, three images and three
 * texts. Either inflate overload passes the new tree to bind. bind resolves all eight by ID in a
 * fixed order and throws on the first one missing, so a returned binding never has a null field.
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

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.transportation.R;

/**
 * A view binding class for the layout transportation_item_rfid_list_empty.xml
 */
public final class TransportationItemRfidListEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btOk;

  @NonNull
  public final LinearLayout btOrderTagEmpty;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivOrderTagEmpty;

  @NonNull
  public final FontTextView tvInfo;

  @NonNull
  public final FontTextView tvOk;

  @NonNull
  public final FontTextView tvOrderTagEmpty;

  private TransportationItemRfidListEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btOk, @NonNull LinearLayout btOrderTagEmpty, @NonNull ImageView ivIcon,
      @NonNull ImageView ivOk, @NonNull ImageView ivOrderTagEmpty, @NonNull FontTextView tvInfo,
      @NonNull FontTextView tvOk, @NonNull FontTextView tvOrderTagEmpty) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.btOrderTagEmpty = btOrderTagEmpty;
    this.ivIcon = ivIcon;
    this.ivOk = ivOk;
    this.ivOrderTagEmpty = ivOrderTagEmpty;
    this.tvInfo = tvInfo;
    this.tvOk = tvOk;
    this.tvOrderTagEmpty = tvOrderTagEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationItemRfidListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are ignored; use the
    // three-argument overload when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationItemRfidListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the value passed to bind; attaching afterwards with addView
    // needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_item_rfid_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationItemRfidListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bt_ok, bt_order_tag_empty, iv_icon, iv_ok, iv_order_tag_empty,
    // tv_info, tv_ok, tv_order_tag_empty, and the block is left at the first null. For example,
    // with iv_ok and tv_ok both absent, id still holds iv_ok when the block ends, so only iv_ok is
    // reported.
    missingId: {
      id = R.id.bt_ok;
      LinearLayout btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.bt_order_tag_empty;
      LinearLayout btOrderTagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btOrderTagEmpty == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_order_tag_empty;
      ImageView ivOrderTagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderTagEmpty == null) {
        break missingId;
      }

      id = R.id.tv_info;
      FontTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      FontTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_order_tag_empty;
      FontTextView tvOrderTagEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTagEmpty == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with a
      // ClassCastException rather than the missing-view exception.
      return new TransportationItemRfidListEmptyBinding((LinearLayout) rootView, btOk, btOrderTagEmpty, ivIcon, ivOk, ivOrderTagEmpty, tvInfo, tvOk, tvOrderTagEmpty);
    }
    // id holds the last value assigned before the break, and getResourceName expands it to the
    // full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
