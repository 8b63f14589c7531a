/*
 * Binds the view_loyalty_tiles layout's seven required child views (a join button, two images, a
 * space and three text views) to typed final fields, so callers need no lookups of their own.
 * inflate inflates the layout into a required parent, attaching it there, and then calls bind on
 * that parent, so the parent becomes the binding's root. bind searches the root for each id in a
 * fixed order and builds the binding only when every lookup succeeds. Otherwise it throws, naming
 * the first id it could not find.
 */
package my.com.dorrevia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;

import my.com.dorrevia.ewallet.commonui.button.CommentBottomButton;
import my.com.dorrevia.home.R;

public final class ViewLoyaltyTilesBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was handed to bind; when reached
     * through inflate it is not a view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CommentBottomButton btnJoinNow;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final Space spaceCornerMark;

    @NonNull
    public final FontTextView tvCornerMark;

    @NonNull
    public final FontTextView tvDesc;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Private, so instances come only from bind, after all seven lookups have returned non-null
     * views.
     */
    private ViewLoyaltyTilesBinding(@NonNull View rootView, @NonNull CommentBottomButton btnJoinNow,
            @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull Space spaceCornerMark,
            @NonNull FontTextView tvCornerMark, @NonNull FontTextView tvDesc,
            @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.btnJoinNow = btnJoinNow;
        this.ivBg = ivBg;
        this.ivLogo = ivLogo;
        this.spaceCornerMark = spaceCornerMark;
        this.tvCornerMark = tvCornerMark;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLoyaltyTilesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation does not stop a null at run time, so this check fails early with the
        // parameter name instead of failing inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the result to parent, which is why its return value is
        // ignored and parent is what gets bound.
        inflater.inflate(R.layout.view_loyalty_tiles, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewLoyaltyTilesBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Any failed lookup breaks out of this labeled block to the error path below, while id
        // still holds the id being searched for; reaching the return inside means all seven were
        // found.
        missingId: {
            id = R.id.btn_join_now;
            CommentBottomButton btnJoinNow = ViewBindings.findChildViewById(rootView, id);
            if (btnJoinNow == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.space_corner_mark;
            Space spaceCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (spaceCornerMark == null) {
                break missingId;
            }

            id = R.id.tv_corner_mark;
            FontTextView tvCornerMark = ViewBindings.findChildViewById(rootView, id);
            if (tvCornerMark == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            FontTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FontTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewLoyaltyTilesBinding(rootView, btnJoinNow, ivBg, ivLogo, spaceCornerMark,
                    tvCornerMark, tvDesc, tvTitle);
        }
        // Example: if btn_join_now and iv_bg are found but iv_logo is not, id equals R.id.iv_logo
        // here and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
