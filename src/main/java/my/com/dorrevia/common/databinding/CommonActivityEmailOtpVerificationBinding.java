/*
 * Gives typed access to the common_activity_email_otp_verification layout, whose ConstraintLayout
 * root holds a chatbot entry with its animation view, several FontTextView texts, a PinCodeView
 * and a CommonTitleView. Both inflate overloads pass the inflated tree to bind. bind searches for
 * nine child IDs in a fixed order, takes rootLayout from the root itself, and either builds the
 * binding or throws naming the first absent ID. Only bind calls the private constructor, so every
 * field of a returned instance is non-null and comes from that single tree.
 */
package my.com.dorrevia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.GlowingButtonView;
import com.torlador.uikitsdk.view.PinCodeView;

import my.com.dorrevia.common.R;
import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;

public final class CommonActivityEmailOtpVerificationBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; rootLayout below refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatBotEntryView chatbotEntry;

  @NonNull
  public final GlowingButtonView chatbotEntryAnim;

  @NonNull
  public final FontTextView ftvEmailOtpDesc;

  @NonNull
  public final FontTextView ftvEmailOtpDidntReceiveOtpHint;

  @NonNull
  public final FontTextView ftvEmailOtpErrorText;

  @NonNull
  public final FontTextView ftvEmailOtpResend;

  @NonNull
  public final FontTextView ftvEmailOtpTitle;

  @NonNull
  public final PinCodeView pcvEmailOtpInput;

  /**
   * Always the same object as rootView, so getRoot() and rootLayout can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonTitleView titleView;

  private CommonActivityEmailOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatBotEntryView chatbotEntry, @NonNull GlowingButtonView chatbotEntryAnim,
      @NonNull FontTextView ftvEmailOtpDesc, @NonNull FontTextView ftvEmailOtpDidntReceiveOtpHint,
      @NonNull FontTextView ftvEmailOtpErrorText, @NonNull FontTextView ftvEmailOtpResend,
      @NonNull FontTextView ftvEmailOtpTitle, @NonNull PinCodeView pcvEmailOtpInput,
      @NonNull ConstraintLayout rootLayout, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.chatbotEntry = chatbotEntry;
    this.chatbotEntryAnim = chatbotEntryAnim;
    this.ftvEmailOtpDesc = ftvEmailOtpDesc;
    this.ftvEmailOtpDidntReceiveOtpHint = ftvEmailOtpDidntReceiveOtpHint;
    this.ftvEmailOtpErrorText = ftvEmailOtpErrorText;
    this.ftvEmailOtpResend = ftvEmailOtpResend;
    this.ftvEmailOtpTitle = ftvEmailOtpTitle;
    this.pcvEmailOtpInput = pcvEmailOtpInput;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached root with no parent layout params; the caller attaches getRoot() itself.
   */
  @NonNull
  public static CommonActivityEmailOtpVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params and never attaches. When attachToParent is true
   * the root is added through addView, which needs parent to be non-null.
   */
  @NonNull
  public static CommonActivityEmailOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_activity_email_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step first writes the ID it is about to search into id, so when a lookup returns null the
   * break leaves id naming exactly that view. For example, with chatbot_entry present and
   * chatbot_entry_anim absent, the exception names chatbot_entry_anim and no later ID is examined.
   */
  @NonNull
  public static CommonActivityEmailOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatbot_entry;
      ChatBotEntryView chatbotEntry = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntry == null) {
        break missingId;
      }

      id = R.id.chatbot_entry_anim;
      GlowingButtonView chatbotEntryAnim = ViewBindings.findChildViewById(rootView, id);
      if (chatbotEntryAnim == null) {
        break missingId;
      }

      id = R.id.ftv_email_otp_desc;
      FontTextView ftvEmailOtpDesc = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailOtpDesc == null) {
        break missingId;
      }

      id = R.id.ftv_email_otp_didnt_receive_otp_hint;
      FontTextView ftvEmailOtpDidntReceiveOtpHint = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailOtpDidntReceiveOtpHint == null) {
        break missingId;
      }

      id = R.id.ftv_email_otp_error_text;
      FontTextView ftvEmailOtpErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailOtpErrorText == null) {
        break missingId;
      }

      id = R.id.ftv_email_otp_resend;
      FontTextView ftvEmailOtpResend = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailOtpResend == null) {
        break missingId;
      }

      id = R.id.ftv_email_otp_title;
      FontTextView ftvEmailOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftvEmailOtpTitle == null) {
        break missingId;
      }

      id = R.id.pcv_email_otp_input;
      PinCodeView pcvEmailOtpInput = ViewBindings.findChildViewById(rootView, id);
      if (pcvEmailOtpInput == null) {
        break missingId;
      }

      // rootLayout is the root itself cast to ConstraintLayout, not a search result, since
      // findChildViewById searches only below rootView. This step leaves id untouched, so a later
      // failure still reports title_view.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_view;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new CommonActivityEmailOtpVerificationBinding((ConstraintLayout) rootView,
          chatbotEntry, chatbotEntryAnim, ftvEmailOtpDesc, ftvEmailOtpDidntReceiveOtpHint,
          ftvEmailOtpErrorText, ftvEmailOtpResend, ftvEmailOtpTitle, pcvEmailOtpInput, rootLayout,
          titleView);
    }
    // Runs only after a break; getResourceName turns the integer into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
