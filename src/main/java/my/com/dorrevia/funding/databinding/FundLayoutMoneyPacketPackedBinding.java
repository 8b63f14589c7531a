/*
 * Gives typed access to the twelve child views of the fund_layout_money_packet_packed layout and
 * its ConstraintLayout root. The inflate overloads build the tree from that layout and pass it to
 * bind, which can also take a tree inflated elsewhere. bind looks up each child by id in a fixed
 * order and throws, naming the first id it cannot find. When all are present it hands them to the
 * private constructor, so no field of a returned binding is null.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class FundLayoutMoneyPacketPackedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommentBottomButton btnOpenNow;

  /**
   * Like clNotificationTips, a ConstraintLayout nested inside rootView, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clNotificationSwitch;

  @NonNull
  public final ConstraintLayout clNotificationTips;

  @NonNull
  public final FrameLayout flBgWhite;

  @NonNull
  public final ImageView ivCircleClose;

  @NonNull
  public final ImageView ivNotificationSwitch;

  @NonNull
  public final ImageView ivPacketBg;

  @NonNull
  public final ImageView ivVolumeUp;

  @NonNull
  public final FontTextView tvFrom;

  /**
   * Bound to the id tv_notificaiton_tips, not to tv_notification_title, which fills
   * tvNotificationTitle.
   */
  @NonNull
  public final FontTextView tvNotificaitonTips;

  @NonNull
  public final FontTextView tvNotificationTitle;

  @NonNull
  public final FontTextView tvSenderName;

  /**
   * Private, so bind is the only way to obtain an instance, and bind checks each argument for null
   * first.
   */
  private FundLayoutMoneyPacketPackedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommentBottomButton btnOpenNow, @NonNull ConstraintLayout clNotificationSwitch,
      @NonNull ConstraintLayout clNotificationTips, @NonNull FrameLayout flBgWhite,
      @NonNull ImageView ivCircleClose, @NonNull ImageView ivNotificationSwitch,
      @NonNull ImageView ivPacketBg, @NonNull ImageView ivVolumeUp, @NonNull FontTextView tvFrom,
      @NonNull FontTextView tvNotificaitonTips, @NonNull FontTextView tvNotificationTitle,
      @NonNull FontTextView tvSenderName) {
    this.rootView = rootView;
    this.btnOpenNow = btnOpenNow;
    this.clNotificationSwitch = clNotificationSwitch;
    this.clNotificationTips = clNotificationTips;
    this.flBgWhite = flBgWhite;
    this.ivCircleClose = ivCircleClose;
    this.ivNotificationSwitch = ivNotificationSwitch;
    this.ivPacketBg = ivPacketBg;
    this.ivVolumeUp = ivVolumeUp;
    this.tvFrom = tvFrom;
    this.tvNotificaitonTips = tvNotificaitonTips;
    this.tvNotificationTitle = tvNotificationTitle;
    this.tvSenderName = tvSenderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundLayoutMoneyPacketPackedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached and with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundLayoutMoneyPacketPackedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed regardless, and addView below attaches when asked. parent only lends layout
    // params, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.fund_layout_money_packet_packed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundLayoutMoneyPacketPackedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_open_now;
      // Each lookup searches rootView's descendants and casts the result to the declared type. A
      // view with the right id but a different class therefore throws ClassCastException instead
      // of breaking out.
      CommentBottomButton btnOpenNow = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNow == null) {
        break missingId;
      }

      id = R.id.cl_notification_switch;
      ConstraintLayout clNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.cl_notification_tips;
      ConstraintLayout clNotificationTips = ViewBindings.findChildViewById(rootView, id);
      if (clNotificationTips == null) {
        break missingId;
      }

      id = R.id.fl_bg_white;
      FrameLayout flBgWhite = ViewBindings.findChildViewById(rootView, id);
      if (flBgWhite == null) {
        break missingId;
      }

      id = R.id.iv_circle_close;
      ImageView ivCircleClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleClose == null) {
        break missingId;
      }

      id = R.id.iv_notification_switch;
      ImageView ivNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.iv_packet_bg;
      ImageView ivPacketBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPacketBg == null) {
        break missingId;
      }

      id = R.id.iv_volume_up;
      ImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      id = R.id.tv_from;
      FontTextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_notificaiton_tips;
      FontTextView tvNotificaitonTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificaitonTips == null) {
        break missingId;
      }

      id = R.id.tv_notification_title;
      FontTextView tvNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      FontTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FundLayoutMoneyPacketPackedBinding((ConstraintLayout) rootView, btnOpenNow,
          clNotificationSwitch, clNotificationTips, flBgWhite, ivCircleClose, ivNotificationSwitch,
          ivPacketBg, ivVolumeUp, tvFrom, tvNotificaitonTips, tvNotificationTitle, tvSenderName);
    }
    // For example, if iv_volume_up is absent, the break leaves id at R.id.iv_volume_up, and the
    // message ends with a resource name of the form package:id/iv_volume_up. The later checks for
    // tv_from through tv_sender_name never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
