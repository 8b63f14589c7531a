/*
 * Builds and runs the bottom popup "more options" menu for a mini-program page. The header shows
 * the app logo, the name and an optional rating, and two horizontal lists show menu items. The
 * constructor runs in a fixed order: it splits the items into a user row and an app row sorted by
 * priority, then finds and fills the views, creates the adapters, wires the clicks and applies day
 * or night colours. Item, cancel, rating and header taps dismiss the dialog and then act.
 * Favourite items pass through an optional collect-event gate and notify the page render, other
 * items are tracked and forwarded to their own listener, and header taps open the app's about
 * page. While attached to a window, the dialog is registered for configuration callbacks so it can
 * recolour itself when the UI mode changes.
 */
package com.alibaba.griver.core.ui.menu;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.api.common.menu.GRVBaseAppFavoriteMenuItem;
import com.alibaba.griver.api.common.menu.GriverMPAppRatingExtension;
import com.alibaba.griver.api.common.menu.GriverMenuItem;
import com.alibaba.griver.api.common.menu.OnMenuItemClickListener;
import com.alibaba.griver.api.common.menu.RatingModel;
import com.alibaba.griver.api.open.GriverAboutUrlExtension;
import com.alibaba.griver.base.common.adapter.ImageListener;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.utils.AppInfoUtils;
import com.alibaba.griver.base.common.utils.CommonUtils;
import com.alibaba.griver.base.common.utils.ImageUtils;
import com.alibaba.griver.base.common.utils.MapBuilder;
import com.alibaba.griver.base.common.utils.MonitorUtil;
import com.alibaba.griver.base.ui.widget.PelnevanBottomPopupDialog;
import com.alibaba.griver.core.Griver;
import com.alibaba.griver.core.customui.extensions.CollectEventExtension;
import com.alibaba.griver.core.customui.listener.ItemDispositionCallBack;
import com.alibaba.griver.base.R;
import com.alibaba.griver.ui.ant.api.OnItemClickListener;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 更多选项弹窗
 */
public class UniformOptionMenuDialog extends PelnevanBottomPopupDialog implements ConfigurationCallback {

    /**
     * The view fields are assigned in initView only when the page has a context with an activity.
     * bindListeners and applyTheme dereference them directly, so both assume that branch ran.
     */
    public View titleBarView;
    public TextView nameTextView;
    public ImageView iconImageView;
    public TextView gradeTextView;
    public TextView gradeDescTextView;
    public ImageView gradeImageView;
    public RecyclerView userRecyclerView;
    public RecyclerView appRecyclerView;
    public ImageView moreImageView;
    public TextView cancelTextView;
    public View contentView;

    /**
     * This page is used to register and unregister the theme callback and to attribute favourite
     * tracking.
     */
    public Page page;
    /**
     * Items with row 1 go into the user list and items with row 2 go into the app list. An item
     * with any other row value appears in neither list.
     */
    public List<GriverMenuItem> userMenuItems;
    public List<GriverMenuItem> appMenuItems;

    /**
     * Both adapters are created in initAdapters under the same page context and activity condition
     * as the views.
     */
    public OptionMenuRecyclerAdapter userMenuAdapter;
    public OptionMenuRecyclerAdapter appMenuAdapter;

    /**
     * The order matters. splitMenuItems must run before initView, which hides a list's
     * RecyclerView when that list is empty. initView must run before initAdapters, which sets
     * adapters on the RecyclerViews found there. The adapters must exist before bindListeners and
     * applyTheme call methods on them.
     */
    public UniformOptionMenuDialog(@NonNull Context context, View contentView, Page page, List<GriverMenuItem> menuItems) {
        super(context, contentView);
        this.page = page;
        splitMenuItems(menuItems);
        initView(page, contentView);
        initAdapters(page);
        bindListeners(page);
        applyTheme(getContext(), PelnevanThemeManager.getMode());
    }

    /**
     * A null input leaves both lists empty. Each list ends up ascending by priority value; for
     * example, row-1 priorities 3, 1, 2 come out as 1, 2, 3.
     */
    public final void splitMenuItems(List<GriverMenuItem> menuItems) {
        userMenuItems = new ArrayList<>();
        appMenuItems = new ArrayList<>();
        if (menuItems != null) {
            for (GriverMenuItem item : menuItems) {
                if (item.row == 1) {
                    userMenuItems.add(item);
                    // The whole list is re-sorted after every add, which gives the same result as
                    // one final sort. Collections.sort is stable, so items with equal priority
                    // keep their input order.
                    Collections.sort(userMenuItems, new Comparator<GriverMenuItem>() {
                        @Override
                        public int compare(GriverMenuItem o1, GriverMenuItem o2) {
                            return o1.priority.getValue() - o2.priority.getValue();
                        }
                    });
                } else if (item.row == 2) {
                    appMenuItems.add(item);
                    Collections.sort(appMenuItems, new Comparator<GriverMenuItem>() {
                        @Override
                        public int compare(GriverMenuItem o1, GriverMenuItem o2) {
                            return o1.priority.getValue() - o2.priority.getValue();
                        }
                    });
                }
            }
        }
    }

    /**
     * Both adapters receive the host activity, the app id and the list they render. Without an
     * activity the adapters stay null and only an error is logged.
     */
    public final void initAdapters(Page page) {
         PageContext pageContext = page.getPageContext();
         if (pageContext != null && pageContext.getActivity() != null) {
             userMenuAdapter = new OptionMenuRecyclerAdapter(pageContext.getActivity(), page.getApp().getAppId(),
                     userMenuItems);
             appMenuAdapter = new OptionMenuRecyclerAdapter(pageContext.getActivity(), page.getApp().getAppId(), 
                     appMenuItems);
             userRecyclerView.setAdapter(userMenuAdapter);
             appRecyclerView.setAdapter(appMenuAdapter);
         } else {
             GriverLogger.e("UniformOptionMenuDialog", "initData failed, pageContext is null or activity is null");
         }
    }

    /**
     * A click position is turned back into an item by indexing the same list the adapter was
     * constructed with, so the positions line up only while those lists stay unchanged.
     */
    public final void bindListeners(Page page) {
        userMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                handleItemClick(page, userMenuItems.get(position));
            }
        });
        appMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                handleItemClick(page, appMenuItems.get(position));
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        
        // The name, icon and more views share one listener that opens the about page. initView
        // hides the more view, so in practice only the name and icon are tappable.
        UniformOptionMenuDialog.GoToAboutClickListener goToAboutClickListener = new UniformOptionMenuDialog.GoToAboutClickListener(page);
        nameTextView.setOnClickListener(goToAboutClickListener);
        iconImageView.setOnClickListener(goToAboutClickListener);
        moreImageView.setOnClickListener(goToAboutClickListener);
    }

    /**
     * Holds the page through a WeakReference so the click listener does not keep the page alive.
     * If the page has been collected, openAboutPage receives null and only dismisses the dialog.
     */
    public class GoToAboutClickListener implements View.OnClickListener {

        public final WeakReference<Page> pageRef;

        public GoToAboutClickListener(Page page) {
            pageRef = new WeakReference<>(page);
        }

        @Override
        public void onClick(View v) {
            openAboutPage(pageRef.get());
        }
    }
    
    /**
     * Registers with the theme manager of the page's app. The matching removal in
     * onDetachedFromWindow limits the callback's lifetime to the dialog's attachment.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (page != null) {
            PelnevanThemeManager.getThemeManager(page.getApp()).addConfigurationCallback(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode uiMode) {
        if (isShowing()) {
            applyTheme(getContext(), uiMode);
        }
    }
    
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (page != null) {
            PelnevanThemeManager.getThemeManager(page.getApp()).removeConfigurationCallback(this);
        }
    }

    /**
     * Items without a listener are only dismissed. The early returns stop favourite items from
     * reaching the generic menu tracking and listener call below.
     */
    public final void handleItemClick(Page page, GriverMenuItem item) {
        dismissSafely();
        if (item.listener != null) {
            if (item instanceof GRVBaseAppFavoriteMenuItem) {
                GRVBaseAppFavoriteMenuItem favoriteMenuItem = ((GRVBaseAppFavoriteMenuItem) item);
                final int appFavoriteStatus = favoriteMenuItem.getAppFavoriteStatus();

                String configKey = "MoreMenuCollect";
                CollectEventExtension extension = RVProxy.get(CollectEventExtension.class, true);
                // The gate runs only when a CollectEventExtension is registered and the status is
                // not -1. Otherwise the toggle runs straight away and passes the item's own
                // identifier to the listener.
                if (extension != null && appFavoriteStatus != -1) {
                    // The target status flips the current one: 0 becomes 1, and any other value
                    // becomes 0. For example, status 0 reports true (about to collect) to
                    // onStatusChangeBefore.
                    int targetStatus = appFavoriteStatus == 0 ? 1 : 0;
                    // The extension decides whether to go on. Continuing toggles with
                    // "MoreMenuCollect" as the identifier handed to the listener, and cancelling
                    // does nothing further.
                    extension.onStatusChangeBefore(configKey, targetStatus == 1, new ItemDispositionCallBack() {
                        @Override
                        public void cancelDisposition() { }

                        @Override
                        public void continueDisposition() {
                            toggleFavorite(page, favoriteMenuItem, configKey);
                        }
                    });
                    return;
                }
                toggleFavorite(page, favoriteMenuItem, favoriteMenuItem.identifier);
                return;
            }
            MonitorUtil.trackOtherMenu(item, page != null ? page.getApp() : null);
            item.listener.onItemClick(page, item.identifier);
        }
    }

    /**
     * Derives everything from the current status and does not change it itself. With status 1 the
     * action is "remove" and isCollected is false. With status 0 the action is "add" and
     * isCollected is true; any other status gives "add" with isCollected false.
     */
    public final void toggleFavorite(Page page, GRVBaseAppFavoriteMenuItem favoriteMenuItem, String configKey) {
        Map<String, String> params = new MapBuilder.Builder()
                .map("action", favoriteMenuItem.getAppFavoriteStatus() == 1 ? "remove" : "add")
                .map("from", "IAPMenuIdPanelCollect")
                .build();
        // Tracking uses the dialog's page field, while the render event and the listener use the
        // page argument, which must be non-null here.
        MonitorUtil.trackMenuClick("Favorite", params, this.page != null ? this.page.getApp() : null);
        JSONObject data = new JSONObject();
        JSONObject body = new JSONObject();
        body.put("type", 2);
        body.put("isCollected", favoriteMenuItem.getAppFavoriteStatus() == 0);
        data.put("data", body);
        
        // Posts favoriteStatusChanged to the page's render with a payload shaped as
        // {data:{type:2,isCollected}}.
        EngineUtils.sendToRender(page.getRender(), "favoriteStatusChanged", data, null);
        OnMenuItemClickListener callback = favoriteMenuItem.listener;
        if (callback != null) {
            callback.onItemClick(page, configKey);
        }
    }

    /**
     * 打开小程序关于页
     * @param page 关于页所属的小程序页面
     */
    public final void openAboutPage(Page page) {
        // Dismisses before the null check so the dialog closes even when the weakly held page is
        // gone.
        dismissSafely();
        if (page == null) {
            return;
        }
        GriverAboutUrlExtension aboutUrlExtension = RVProxy.get(GriverAboutUrlExtension.class);
        final String aboutUrl = aboutUrlExtension.getAboutUrl(page);
        // An extension that returns an empty URL means no about page is configured, so only a
        // warning is logged.
        if (TextUtils.isEmpty(aboutUrl)) {
            GriverLogger.w("UniformOptionMenuDialog", "no about url integrated, do not open");
            return;
        }
        // The about page receives the current page's screen orientation, which defaults to
        // "portrait", plus the app id and its developer version.
        Bundle params = new Bundle();
        params.putString("screenOrientation", page.getStartParams().getString("screenOrientation", "portrait"));
        params.putString("queryAppId", page.getApp().getAppId());
        params.putString("queryAppVersion", AppInfoUtils.getDeveloperVersion(page.getApp().getData(AppModel.class)));
        Griver.openUrl(GriverEnv.getApplicationContext(), aboutUrl, params);
    }

    /**
     * Everything runs only when the page has an activity. In that branch both RecyclerViews get
     * horizontal LinearLayoutManagers and the header is filled from the app's AppModel.
     */
    public final void initView(Page page, View contentView) {
        PageContext pageContext = page.getPageContext();
        if (pageContext != null && pageContext.getActivity() != null) {
            this.contentView = contentView;
            titleBarView = contentView.findViewById(R.id.rl_option_title_bar);
            LinearLayoutManager userLayoutManager = new LinearLayoutManager(pageContext.getActivity());
            userLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            userRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_user);
            userRecyclerView.setLayoutManager(userLayoutManager);
            userRecyclerView.setItemAnimator(new DefaultItemAnimator());

            appRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view_app);
            LinearLayoutManager appLayoutManager = new LinearLayoutManager(pageContext.getActivity());
            appLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            appRecyclerView.setLayoutManager(appLayoutManager);
            appRecyclerView.setItemAnimator(new DefaultItemAnimator());

            // An empty row is hidden with GONE so it takes no space in the popup.
            if (userMenuItems.isEmpty()) {
                userRecyclerView.setVisibility(View.GONE);
            }

            if (appMenuItems.isEmpty()) {
                appRecyclerView.setVisibility(View.GONE);
            }

            nameTextView = (TextView) contentView.findViewById(R.id.tv_name);
            iconImageView = (ImageView) contentView.findViewById(R.id.iv_icon);
            moreImageView = (ImageView) contentView.findViewById(R.id.iv_more);
            cancelTextView = (TextView) contentView.findViewById(R.id.tv_cancel);
            gradeTextView = (TextView) contentView.findViewById(R.id.tv_grade);
            gradeDescTextView = (TextView) contentView.findViewById(R.id.tv_grade_desc);
            gradeImageView = (ImageView) contentView.findViewById(R.id.iv_grade);
            View gradeLayout = contentView.findViewById(R.id.ll_grade);
            AppModel appModel = page.getApp().getData(AppModel.class);
            // The logo loads asynchronously, and the icon is set only when the ImageListener
            // callback delivers the bitmap.
            ImageUtils.loadImage(appModel.getAppInfoModel().getLogo(), new ImageListener() {
                @Override
                public void onImage(Bitmap bitmap) {
                    iconImageView.setImageBitmap(bitmap);
                }
            });
            nameTextView.setText(appModel.getAppInfoModel().getName());

            // The separate more arrow is hidden, and the same arrow drawable is appended to the
            // name text instead.
            moreImageView.setVisibility(View.GONE);
            addArrowDrawable(nameTextView);
            GriverMPAppRatingExtension ratingExtension = RVProxy.get(GriverMPAppRatingExtension.class);
            final RatingModel ratingModel = ratingExtension.getAppRating(page);

            // A non-null rating shows the grade row. An empty score shows the "to be rated" label
            // with blank score text, and a non-empty score shows the "out of" label next to the
            // score.
            if (ratingModel != null) {
                gradeLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(ratingModel.ratingScore)) {
                    gradeDescTextView.setText(R.string.pelnevan_rating_to_be_rated);
                    gradeTextView.setText("");
                } else {
                    gradeDescTextView.setText(R.string.pelnevan_rating_out_of);
                    gradeTextView.setText(ratingModel.ratingScore);
                }
                // The tap dismisses the dialog first and then delegates to the rating model's
                // click listener.
                gradeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissSafely();
                        ratingModel.clickListener.click();
                    }
                });
            } else {
                // Without a rating the row is hidden and its click listener is cleared, so a stale
                // handler cannot fire.
                gradeLayout.setVisibility(View.GONE);
                gradeTextView.setText("");
                gradeLayout.setOnClickListener(null);
            }
        } else {
            GriverLogger.e("UniformOptionMenuDialog", "initView failed, pageContext is null or activity is null");
        }
    }

    /**
     * Each resource is resolved by DayNightResUtil from a day id and a supplier for the night id.
     * A null context skips all recolouring.
     */
    public final void applyTheme(Context context, UiMode uiMode) {
        if(context == null) return;
        titleBarView.setBackground(DayNightResUtil.getDrawable(context, R.drawable.pelnevan_core_title_drawable, DayNightResUtil.getNightResId(UniformOptionMenuDialog::nightTitleBarDrawable)));
        nameTextView.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_text_color, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightTextColor)));
        // The arrow is re-added so the name's compound drawable is resolved again for the current
        // mode.
        addArrowDrawable(nameTextView);
        gradeTextView.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_colorBlack, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightTitleColor)));
        gradeDescTextView.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_colorBlack, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightDescColor)));
        gradeImageView.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_more_right, DayNightResUtil.getNightResId(UniformOptionMenuDialog::nightMoreRightIcon)));
        userRecyclerView.setBackgroundColor(DayNightResUtil.getColor(context, R.color.pelnevan_shadow_background_color, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightUserListBackgroundColor)));
        appRecyclerView.setBackgroundColor(DayNightResUtil.getColor(context, R.color.pelnevan_shadow_background_color, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightAppListBackgroundColor)));
        // Notifying the adapters forces the item views to rebind, so the item rows pick up the new
        // mode as well.
        userMenuAdapter.notifyDataSetChanged();
        appMenuAdapter.notifyDataSetChanged();
        cancelTextView.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_text_color, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightCancelTextColor)));
        cancelTextView.setBackgroundColor(DayNightResUtil.getColor(context,R.color.pelnevan_cancel_bg, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightCancelBackgroundColor)));
        // The window's navigation bar and icons are given the cancel background colour, so the bar
        // blends with the cancel row below it.
        DayNightResUtil.setDialogNavBarAndIconColor(getWindow(), DayNightResUtil.getColor(context, R.color.pelnevan_cancel_bg, DayNightResUtil.getNightColor(UniformOptionMenuDialog::nightNavBarColor)));
    }

    /**
     * These suppliers return the night-mode resource ids passed to DayNightResUtil as method
     * references. Several of them return the same resource.
     */
    private static int nightTitleBarDrawable() {
        return com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_title_drawable_night;
    }

    private static int nightTitleColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_colorBlack_night;
    }

    private static int nightTextColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_text_color_night;
    }

    private static int nightDescColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_colorBlack_night;
    }
    
    private static int nightMoreRightIcon() {
        return R.drawable.pelnevan_core_more_right_night;
    }    
    
    private static int nightUserListBackgroundColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_shadow_background_color_night;
    }    
    
    private static int nightAppListBackgroundColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_shadow_background_color_night;
    }

    private static int nightCancelTextColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_text_color_night;
    }    
    
    private static int nightCancelBackgroundColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_cancel_bg_night;
    }    
    
    private static int nightNavBarColor() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_cancel_bg_night;
    }

    /**
     * Places a 16dp square arrow at the end side of the text with 10dp padding. Relative placement
     * means it moves to the left in right-to-left layouts. A null drawable clears the end slot.
     */
    private void addArrowDrawable(TextView textView) {
        if (textView == null || textView.getContext() == null) {
            return;
        }
        final Context context = textView.getContext();
        textView.setCompoundDrawablePadding(CommonUtils.dip2px(context, 10));
        Drawable arrowDrawable = DayNightResUtil.getDrawable(context, R.drawable.pelnevan_core_more_right, DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_more_right_night));
        final int arrowSize = CommonUtils.dip2px(context, 16);
        if (arrowDrawable != null) {
            arrowDrawable.setBounds(0, 0, arrowSize, arrowSize);
        }
        textView.setCompoundDrawablesRelative(null, null, arrowDrawable, null);
    }

    /**
     * Calls dismiss only while showing and catches any Throwable from it, logging a warning
     * instead, because the log treats a failed dismiss as a destroyed activity.
     */
    private void dismissSafely() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (Throwable t) {
                GriverLogger.w("GriverLogger", "Activity is destroy, cant dismiss, " + t);
            }
        }
    }
}
