/*
 * Holds typed references to the views of one layout: an intro section with an icon, a title, two
 * subtitles and a button, an empty-list section with an icon and a title, and a list title. Either
 * inflate overload builds the tree from R.layout.transportation_item_header_card_order_list and
 * hands it to bind. bind finds every required child by id and only then calls the private
 * constructor. Because bind is the only path to an instance, each public field is non-null for the
 * object's lifetime, and a layout missing any of the ten ids fails at bind time rather than at
 * first use.
 */
package my.com.dorrevia.transportation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlador.uikitsdk.view.FontTextView;
import com.torlador.uikitsdk.view.TButton;

import my.com.dorrevia.transportation.R;

public final class TransportationItemHeaderCardOrderListBinding implements ViewBinding {
    /**
     * Outer view of the inflated layout. bind casts its argument to ConstraintLayout to fill this
     * field, so a root of any other type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TButton introBtnOrderNow;

    @NonNull
    public final ConstraintLayout introContainer;

    @NonNull
    public final ImageView introIcon;

    @NonNull
    public final FontTextView introSubtitle1;

    @NonNull
    public final FontTextView introSubtitle2;

    @NonNull
    public final FontTextView introTitle;

    @NonNull
    public final LinearLayout listEmptyContainer;

    @NonNull
    public final ImageView listEmptyIcon;

    @NonNull
    public final FontTextView listEmptyTitle;

    @NonNull
    public final FontTextView listTitle;

    /**
     * Private so that instances come only from bind, after every child lookup has succeeded. It
     * stores the references without checking them again.
     */
    private TransportationItemHeaderCardOrderListBinding(@NonNull ConstraintLayout rootView,
            @NonNull TButton introBtnOrderNow, @NonNull ConstraintLayout introContainer,
            @NonNull ImageView introIcon, @NonNull FontTextView introSubtitle1,
            @NonNull FontTextView introSubtitle2, @NonNull FontTextView introTitle,
            @NonNull LinearLayout listEmptyContainer, @NonNull ImageView listEmptyIcon,
            @NonNull FontTextView listEmptyTitle, @NonNull FontTextView listTitle) {
        this.rootView = rootView;
        this.introBtnOrderNow = introBtnOrderNow;
        this.introContainer = introContainer;
        this.introIcon = introIcon;
        this.introSubtitle1 = introSubtitle1;
        this.introSubtitle2 = introSubtitle2;
        this.introTitle = introTitle;
        this.listEmptyContainer = listEmptyContainer;
        this.listEmptyIcon = listEmptyIcon;
        this.listEmptyTitle = listEmptyTitle;
        this.listTitle = listTitle;
    }

    /**
     * Returns the same root view that bind received, which the caller must attach itself when
     * attachToParent was false.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is left detached.
     */
    @NonNull
    public static TransportationItemHeaderCardOrderListBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransportationItemHeaderCardOrderListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachRoot false even when attaching, so the parent only supplies layout
        // params here. Attaching is done by addView below, which means attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.transportation_item_header_card_order_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required id is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static TransportationItemHeaderCardOrderListBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id, so a missing view can be reported by name.
        int id;
        // Each lookup searches rootView's descendants in a fixed order, and the first null breaks
        // out of the block, skipping the constructor call. For example, if intro_container is
        // present but intro_icon is not, id holds R.id.intro_icon at the break and the message
        // names that id, even if later ids are missing too.
        missingId: {
            id = R.id.intro_btn_order_now;
            TButton introBtnOrderNow = ViewBindings.findChildViewById(rootView, id);
            if (introBtnOrderNow == null) {
                break missingId;
            }

            id = R.id.intro_container;
            ConstraintLayout introContainer = ViewBindings.findChildViewById(rootView, id);
            if (introContainer == null) {
                break missingId;
            }

            id = R.id.intro_icon;
            ImageView introIcon = ViewBindings.findChildViewById(rootView, id);
            if (introIcon == null) {
                break missingId;
            }

            id = R.id.intro_subtitle_1;
            FontTextView introSubtitle1 = ViewBindings.findChildViewById(rootView, id);
            if (introSubtitle1 == null) {
                break missingId;
            }

            id = R.id.intro_subtitle_2;
            FontTextView introSubtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (introSubtitle2 == null) {
                break missingId;
            }

            id = R.id.intro_title;
            FontTextView introTitle = ViewBindings.findChildViewById(rootView, id);
            if (introTitle == null) {
                break missingId;
            }

            id = R.id.list_empty_container;
            LinearLayout listEmptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyContainer == null) {
                break missingId;
            }

            id = R.id.list_empty_icon;
            ImageView listEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyIcon == null) {
                break missingId;
            }

            id = R.id.list_empty_title;
            FontTextView listEmptyTitle = ViewBindings.findChildViewById(rootView, id);
            if (listEmptyTitle == null) {
                break missingId;
            }

            id = R.id.list_title;
            FontTextView listTitle = ViewBindings.findChildViewById(rootView, id);
            if (listTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned views.
            return new TransportationItemHeaderCardOrderListBinding((ConstraintLayout) rootView, introBtnOrderNow, introContainer, introIcon, introSubtitle1, introSubtitle2, introTitle, listEmptyContainer, listEmptyIcon, listEmptyTitle, listTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
