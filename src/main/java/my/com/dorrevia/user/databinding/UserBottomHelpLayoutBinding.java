/*
 * Binds the views of the user_bottom_help_layout layout, whose root is a ConstraintLayout. The
 * inflate overloads create the tree and pass it to bind, which looks up eight children in order
 * and throws on the first missing one. The root itself is exposed twice, through getRoot and as
 * userBottomHelperRoot.
 */
package my.com.dorrevia.user.databinding;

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

import my.com.dorrevia.common.view.chatbot.ChatBotEntryView;
import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.user.R;

public final class UserBottomHelpLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatBotEntryView chatbotEntry;

  @NonNull
  public final GlowingButtonView chatbotEntryAnim;

  /**
   * Not a child view: bind assigns the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout userBottomHelperRoot;

  @NonNull
  public final View userDiverOne;

  @NonNull
  public final View userDiverTwo;

  @NonNull
  public final FontTextView userForgotPINBtn;

  @NonNull
  public final FontTextView userHelpOrText;

  @NonNull
  public final FontTextView userLoginInBtn;

  @NonNull
  public final CommentBottomButton userNeedHlpBtn;

  private UserBottomHelpLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatBotEntryView chatbotEntry, @NonNull GlowingButtonView chatbotEntryAnim,
      @NonNull ConstraintLayout userBottomHelperRoot, @NonNull View userDiverOne,
      @NonNull View userDiverTwo, @NonNull FontTextView userForgotPINBtn,
      @NonNull FontTextView userHelpOrText, @NonNull FontTextView userLoginInBtn,
      @NonNull CommentBottomButton userNeedHlpBtn) {
    this.rootView = rootView;
    this.chatbotEntry = chatbotEntry;
    this.chatbotEntryAnim = chatbotEntryAnim;
    this.userBottomHelperRoot = userBottomHelperRoot;
    this.userDiverOne = userDiverOne;
    this.userDiverTwo = userDiverTwo;
    this.userForgotPINBtn = userForgotPINBtn;
    this.userHelpOrText = userHelpOrText;
    this.userLoginInBtn = userLoginInBtn;
    this.userNeedHlpBtn = userNeedHlpBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBottomHelpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBottomHelpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides LayoutParams. Attaching is a separate step, so the method
    // always binds the inflated root, and a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.user_bottom_help_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBottomHelpLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from any check below skips construction and lands on the exception, with id naming
    // the view that failed.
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

      // There is no lookup and no id update here, because this is the root itself. A root that is
      // not a ConstraintLayout throws ClassCastException on this line, before the remaining
      // children are checked.
      ConstraintLayout userBottomHelperRoot = (ConstraintLayout) rootView;

      id = R.id.userDiverOne;
      View userDiverOne = ViewBindings.findChildViewById(rootView, id);
      if (userDiverOne == null) {
        break missingId;
      }

      id = R.id.userDiverTwo;
      View userDiverTwo = ViewBindings.findChildViewById(rootView, id);
      if (userDiverTwo == null) {
        break missingId;
      }

      id = R.id.userForgotPINBtn;
      FontTextView userForgotPINBtn = ViewBindings.findChildViewById(rootView, id);
      if (userForgotPINBtn == null) {
        break missingId;
      }

      id = R.id.userHelpOrText;
      FontTextView userHelpOrText = ViewBindings.findChildViewById(rootView, id);
      if (userHelpOrText == null) {
        break missingId;
      }

      id = R.id.userLoginInBtn;
      FontTextView userLoginInBtn = ViewBindings.findChildViewById(rootView, id);
      if (userLoginInBtn == null) {
        break missingId;
      }

      id = R.id.userNeedHlpBtn;
      CommentBottomButton userNeedHlpBtn = ViewBindings.findChildViewById(rootView, id);
      if (userNeedHlpBtn == null) {
        break missingId;
      }

      return new UserBottomHelpLayoutBinding((ConstraintLayout) rootView, chatbotEntry,
          chatbotEntryAnim, userBottomHelperRoot, userDiverOne, userDiverTwo, userForgotPINBtn,
          userHelpOrText, userLoginInBtn, userNeedHlpBtn);
    }
    // Example: if both chatbot views are present but userDiverOne is absent, id is
    // R.id.userDiverOne. The NullPointerException message then ends with its full resource name,
    // ending in id/userDiverOne, and views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
