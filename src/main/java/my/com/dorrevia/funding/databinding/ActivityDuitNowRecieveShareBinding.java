/*
 * Binds the views of the activity_duit_now_recieve_share layout to typed public fields so callers
 * can use them without their own findViewById calls. The flow runs one way: inflate builds the
 * tree from the layout resource, optionally attaches it to a parent, then passes the root to bind.
 * bind looks up 27 required ids beneath that root in a fixed order. If all of them resolve, it
 * constructs the binding; otherwise it throws a NullPointerException naming the first missing id.
 * After construction the binding holds only final references and has no mutable state.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.funding.R;

public final class ActivityDuitNowRecieveShareBinding implements ViewBinding {
    /**
     * Top of the bound tree; bind casts the given view to ConstraintLayout, so the layout's
     * outermost element must be one, and getRoot returns it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and assigned once by the constructor from a lookup that bind has
     * already checked for null, so each holds a view for the binding's whole lifetime.
     */
    @NonNull
    public final CommentBottomButton btnDuitnowShare;

    @NonNull
    public final FontTextView duitNowBottomText;

    @NonNull
    public final FontTextView duitNowDescribe;

    @NonNull
    public final ImageView imgCopy;

    @NonNull
    public final ImageView imgDuitnowAccountNumber;

    @NonNull
    public final ImageView ivDigit1;

    @NonNull
    public final ImageView ivDuitnow;

    @NonNull
    public final ImageView ivGuideIcon;

    @NonNull
    public final ImageView ivPic1;

    @NonNull
    public final ImageView ivPic3;

    @NonNull
    public final ImageView ivPic4;

    @NonNull
    public final ImageView ivPic5;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final FontTextView tvContent1;

    @NonNull
    public final FontTextView tvContent2;

    @NonNull
    public final FontTextView tvContent3;

    @NonNull
    public final FontTextView tvContent4;

    @NonNull
    public final FontTextView tvContent5;

    @NonNull
    public final FontTextView tvDuitnowId;

    /**
     * Despite its name, this field is declared as an ImageView, so the element with id
     * tv_guide_arrow must be an ImageView or a subclass for the assignment in bind to succeed.
     */
    @NonNull
    public final ImageView tvGuideArrow;

    @NonNull
    public final FontTextView tvGuideTitle;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * Held as a ConstraintLayout, so the element with id view_guide_help must be one; it is a
     * separate reference from rootView, which only getRoot exposes.
     */
    @NonNull
    public final ConstraintLayout viewGuideHelp;

    /**
     * Private so that instances are created only by bind after all 27 views are found; the body
     * copies references and does no validation.
     */
    private ActivityDuitNowRecieveShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull CommentBottomButton btnDuitnowShare, @NonNull FontTextView duitNowBottomText,
            @NonNull FontTextView duitNowDescribe, @NonNull ImageView imgCopy,
            @NonNull ImageView imgDuitnowAccountNumber, @NonNull ImageView ivDigit1,
            @NonNull ImageView ivDuitnow, @NonNull ImageView ivGuideIcon, @NonNull ImageView ivPic1,
            @NonNull ImageView ivPic3, @NonNull ImageView ivPic4, @NonNull ImageView ivPic5,
            @NonNull NestedScrollView nsvContent, @NonNull FontTextView tvContent1,
            @NonNull FontTextView tvContent2, @NonNull FontTextView tvContent3,
            @NonNull FontTextView tvContent4, @NonNull FontTextView tvContent5,
            @NonNull FontTextView tvDuitnowId, @NonNull ImageView tvGuideArrow,
            @NonNull FontTextView tvGuideTitle, @NonNull View view1, @NonNull View view2,
            @NonNull View view3, @NonNull View view4, @NonNull View view5,
            @NonNull ConstraintLayout viewGuideHelp) {
        this.rootView = rootView;
        this.btnDuitnowShare = btnDuitnowShare;
        this.duitNowBottomText = duitNowBottomText;
        this.duitNowDescribe = duitNowDescribe;
        this.imgCopy = imgCopy;
        this.imgDuitnowAccountNumber = imgDuitnowAccountNumber;
        this.ivDigit1 = ivDigit1;
        this.ivDuitnow = ivDuitnow;
        this.ivGuideIcon = ivGuideIcon;
        this.ivPic1 = ivPic1;
        this.ivPic3 = ivPic3;
        this.ivPic4 = ivPic4;
        this.ivPic5 = ivPic5;
        this.nsvContent = nsvContent;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.tvContent5 = tvContent5;
        this.tvDuitnowId = tvDuitnowId;
        this.tvGuideArrow = tvGuideArrow;
        this.tvGuideTitle = tvGuideTitle;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.viewGuideHelp = viewGuideHelp;
    }

    /**
     * Returns the ConstraintLayout cast in bind, unchanged, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, so the root's layout_ attributes are not
     * resolved against any parent and the caller places the returned tree itself.
     */
    @NonNull
    public static ActivityDuitNowRecieveShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDuitNowRecieveShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the returned View as the layout root rather than parent;
        // parent, when given, only supplies the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_duit_now_recieve_share, parent, false);
        // With attachToParent true, parent must not be null, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if an id is missing the exception comes after the
        // tree has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityDuitNowRecieveShareBinding bind(@NonNull View rootView) {
        // The body of this method is generated: each required view is looked up in turn,
        // and the first one missing is reported by its resource name.
        int id;
        // Each step assigns id before the lookup, so after a break the variable still holds the id
        // that failed; the fixed lookup order therefore decides which single id is reported when
        // more than one is absent.
        missingId: {
            // For example, if tv_content_5 is absent, the 17 lookups before it succeed, id becomes
            // R.id.tv_content_5, the lookup returns null, and the break skips the remaining nine
            // lookups and the constructor.
            id = R.id.btn_duitnow_share;
            CommentBottomButton btnDuitnowShare = ViewBindings.findChildViewById(rootView, id);
            if (btnDuitnowShare == null) {
                break missingId;
            }

            id = R.id.duit_now_bottom_text;
            FontTextView duitNowBottomText = ViewBindings.findChildViewById(rootView, id);
            if (duitNowBottomText == null) {
                break missingId;
            }

            id = R.id.duit_now_describe;
            FontTextView duitNowDescribe = ViewBindings.findChildViewById(rootView, id);
            if (duitNowDescribe == null) {
                break missingId;
            }

            id = R.id.img_copy;
            ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
            if (imgCopy == null) {
                break missingId;
            }

            id = R.id.img_duitnow_account_number;
            ImageView imgDuitnowAccountNumber = ViewBindings.findChildViewById(rootView, id);
            if (imgDuitnowAccountNumber == null) {
                break missingId;
            }

            id = R.id.iv_digit_1;
            ImageView ivDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDigit1 == null) {
                break missingId;
            }

            id = R.id.iv_duitnow;
            ImageView ivDuitnow = ViewBindings.findChildViewById(rootView, id);
            if (ivDuitnow == null) {
                break missingId;
            }

            id = R.id.iv_guide_icon;
            ImageView ivGuideIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideIcon == null) {
                break missingId;
            }

            id = R.id.iv_pic_1;
            ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic1 == null) {
                break missingId;
            }

            id = R.id.iv_pic_3;
            ImageView ivPic3 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic3 == null) {
                break missingId;
            }

            id = R.id.iv_pic_4;
            ImageView ivPic4 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic4 == null) {
                break missingId;
            }

            id = R.id.iv_pic_5;
            ImageView ivPic5 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic5 == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.tv_content_1;
            FontTextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent1 == null) {
                break missingId;
            }

            id = R.id.tv_content_2;
            FontTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_content_3;
            FontTextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = R.id.tv_content_4;
            FontTextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent4 == null) {
                break missingId;
            }

            id = R.id.tv_content_5;
            FontTextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent5 == null) {
                break missingId;
            }

            id = R.id.tv_duitnow_id;
            FontTextView tvDuitnowId = ViewBindings.findChildViewById(rootView, id);
            if (tvDuitnowId == null) {
                break missingId;
            }

            // The result is assigned to an ImageView local, so an element of another type under
            // this id fails with ClassCastException here rather than being reported as missing.
            id = R.id.tv_guide_arrow;
            ImageView tvGuideArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideArrow == null) {
                break missingId;
            }

            id = R.id.tv_guide_title;
            FontTextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGuideTitle == null) {
                break missingId;
            }

            id = R.id.view_1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view_3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view_4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            id = R.id.view_5;
            View view5 = ViewBindings.findChildViewById(rootView, id);
            if (view5 == null) {
                break missingId;
            }

            // Last lookup in the order: a missing view_guide_help is reported only if every
            // earlier id was found.
            id = R.id.view_guide_help;
            ConstraintLayout viewGuideHelp = ViewBindings.findChildViewById(rootView, id);
            if (viewGuideHelp == null) {
                break missingId;
            }

            // Reached only when all 27 lookups returned non-null; the cast to ConstraintLayout
            // happens last, so a root of another type fails with ClassCastException only after
            // every id was found.
            return new ActivityDuitNowRecieveShareBinding((ConstraintLayout) rootView,
                    btnDuitnowShare, duitNowBottomText, duitNowDescribe, imgCopy,
                    imgDuitnowAccountNumber, ivDigit1, ivDuitnow, ivGuideIcon, ivPic1, ivPic3, ivPic4,
                    ivPic5, nsvContent, tvContent1, tvContent2, tvContent3, tvContent4, tvContent5,
                    tvDuitnowId, tvGuideArrow, tvGuideTitle, view1, view2, view3, view4, view5,
                    viewGuideHelp);
        }
        // getResourceName maps the numeric id to its package:type/entry name, so the message
        // identifies the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null or a partially filled binding; a missing view always surfaces as
        // this exception, and it propagates through inflate unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
