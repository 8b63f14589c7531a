/*
 * Binds the views of the activity_cross_border_transfer layout to typed public fields, so callers
 * can reach them without doing their own id lookups. Callers go through inflate, which builds the
 * view tree and hands its root to bind, or they call bind directly on a tree that already exists.
 * bind looks up every required id beneath the root. Only when all are found does it pass them,
 * with the root, to the private constructor; the first absent id instead ends the call with a
 * NullPointerException naming that resource. Once built, the binding holds only these final
 * references.
 */
package my.com.dorrevia.funding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.ewallet.commonui.title.CommonTitleView;
import my.com.dorrevia.funding.R;

public final class ActivityCrossBorderTransferBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind casts the view it is
     * given to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below holds the view found under the matching id, typed as declared here;
     * all are final and set once in the constructor, and bind checks each for null first, so none
     * is null after bind returns.
     */
    @NonNull
    public final TButton btnDuitnowShare;

    @NonNull
    public final CardView fundCdSelectAmountReload;

    @NonNull
    public final ImageView ivDigit1;

    @NonNull
    public final ImageView ivIconCopy;

    @NonNull
    public final ImageView ivPic1;

    @NonNull
    public final ImageView ivPic2;

    @NonNull
    public final ImageView ivPic3;

    @NonNull
    public final ImageView ivPic4;

    @NonNull
    public final LinearLayout llDuitnowContent;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final ComposeView optionsToast;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final FontTextView tvContent1;

    @NonNull
    public final FontTextView tvContent2;

    @NonNull
    public final FontTextView tvContent3;

    @NonNull
    public final FontTextView tvContent4;

    @NonNull
    public final FontTextView tvDuitNowDescribe;

    @NonNull
    public final FontTextView tvDuitnowMobile;

    /**
     * view1 to view4 are typed as plain View, so only base View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Private so that instances come only from bind, which has already found every argument; it
     * just stores the references and checks nothing itself.
     */
    private ActivityCrossBorderTransferBinding(@NonNull ConstraintLayout rootView,
            @NonNull TButton btnDuitnowShare, @NonNull CardView fundCdSelectAmountReload,
            @NonNull ImageView ivDigit1, @NonNull ImageView ivIconCopy, @NonNull ImageView ivPic1,
            @NonNull ImageView ivPic2, @NonNull ImageView ivPic3, @NonNull ImageView ivPic4,
            @NonNull LinearLayout llDuitnowContent, @NonNull NestedScrollView nsvContent,
            @NonNull ComposeView optionsToast, @NonNull CommonTitleView titleView,
            @NonNull FontTextView tvContent1, @NonNull FontTextView tvContent2,
            @NonNull FontTextView tvContent3, @NonNull FontTextView tvContent4,
            @NonNull FontTextView tvDuitNowDescribe, @NonNull FontTextView tvDuitnowMobile,
            @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
        this.rootView = rootView;
        this.btnDuitnowShare = btnDuitnowShare;
        this.fundCdSelectAmountReload = fundCdSelectAmountReload;
        this.ivDigit1 = ivDigit1;
        this.ivIconCopy = ivIconCopy;
        this.ivPic1 = ivPic1;
        this.ivPic2 = ivPic2;
        this.ivPic3 = ivPic3;
        this.ivPic4 = ivPic4;
        this.llDuitnowContent = llDuitnowContent;
        this.nsvContent = nsvContent;
        this.optionsToast = optionsToast;
        this.titleView = titleView;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.tvDuitNowDescribe = tvDuitNowDescribe;
        this.tvDuitnowMobile = tvDuitnowMobile;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument, the top of the bound
     * tree, on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes have no parent
     * to be resolved against and the caller decides where the tree goes.
     */
    @NonNull
    public static ActivityCrossBorderTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCrossBorderTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so parent only supplies the root's
        // layout parameters and the returned View is the layout root itself rather than parent;
        // attachment is done explicitly below.
        View root = inflater.inflate(R.layout.activity_cross_border_transfer, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attachment, so a missing id throws while the tree is already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCrossBorderTransferBinding bind(@NonNull View rootView) {
        // The body of this method is generated: each required view is looked up in turn,
        // and the first one missing is reported by its resource name.
        int id;
        // Each step stores the id in the shared variable before looking it up, so after a break,
        // id still names the lookup that failed; the fixed order decides which id is reported when
        // several are absent.
        missingId: {
            // For example, if iv_pic_3 is absent, the six lookups before it succeed, id is set to
            // R.id.iv_pic_3, the lookup returns null, and the message ends with that resource's
            // full name.
            id = R.id.btn_duitnow_share;
            TButton btnDuitnowShare = ViewBindings.findChildViewById(rootView, id);
            if (btnDuitnowShare == null) {
                break missingId;
            }

            id = R.id.fund_cd_select_amount_reload;
            CardView fundCdSelectAmountReload = ViewBindings.findChildViewById(rootView, id);
            if (fundCdSelectAmountReload == null) {
                break missingId;
            }

            id = R.id.iv_digit_1;
            ImageView ivDigit1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDigit1 == null) {
                break missingId;
            }

            id = R.id.iv_icon_copy;
            ImageView ivIconCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivIconCopy == null) {
                break missingId;
            }

            id = R.id.iv_pic_1;
            ImageView ivPic1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic1 == null) {
                break missingId;
            }

            id = R.id.iv_pic_2;
            ImageView ivPic2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPic2 == null) {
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

            id = R.id.ll_duitnow_content;
            LinearLayout llDuitnowContent = ViewBindings.findChildViewById(rootView, id);
            if (llDuitnowContent == null) {
                break missingId;
            }

            id = R.id.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = R.id.options_toast;
            ComposeView optionsToast = ViewBindings.findChildViewById(rootView, id);
            if (optionsToast == null) {
                break missingId;
            }

            id = R.id.title_view;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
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

            id = R.id.tv_duit_now_describe;
            FontTextView tvDuitNowDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDuitNowDescribe == null) {
                break missingId;
            }

            id = R.id.tv_duitnow_mobile;
            FontTextView tvDuitnowMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvDuitnowMobile == null) {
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

            // Reached only when all 22 lookups succeeded; the cast to ConstraintLayout comes last,
            // so a root of another type fails with ClassCastException only after every id has been
            // found.
            return new ActivityCrossBorderTransferBinding((ConstraintLayout) rootView,
                    btnDuitnowShare, fundCdSelectAmountReload, ivDigit1, ivIconCopy, ivPic1, ivPic2,
                    ivPic3, ivPic4, llDuitnowContent, nsvContent, optionsToast, titleView, tvContent1,
                    tvContent2, tvContent3, tvContent4, tvDuitNowDescribe, tvDuitnowMobile, view1,
                    view2, view3, view4);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the layout id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers of bind and inflate never receive a partial binding or null: either every field
        // is filled or this exception propagates.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
