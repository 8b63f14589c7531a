package com.alibaba.ariver.app.api.ui.navigation;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * H5 page's navigation bar.
 */
public interface NavigationBar {
    /**
     * Attach the navigation bar to the Page.
     * One navigation bar should attach to only one page.
     *
     * @param page
     */
    void attachPage(Page page);

    /**
     * Show navigation bar error page. The Page.setError() will call this.
     */
    void showPageError();

    /**
     * Set navigation bar's visibility. The visibility must be Visibility.VISIBLE or Visibility.HIDDEN.
     *
     * @param visibility
     */
    void setVisibility(Visibility visibility);

    /**
     * Get navigation bar view.
     *
     * @return
     */
    View getView();

    /**
     * Set navigation bar's title.
     *
     * @param title      title
     * @param subTitle   subTitle
     * @param titleImage titleImage
     * @param titleType  titleType
     *                   暂定0是icon, 1代表http图片
     * @param isPush
     */
    void setTitle(String title, String subTitle, String titleImage, String titleType, boolean isPush);

    /**
     * Call this method while page is started.
     */
    void onStarted(String url);

    /**
     * Call this method while page resume
     */
    void onPageResume();

    /**
     * Call this method while page destroy
     */
    void onPageDestroy();

    /**
     * Get the custom view proxy which injected in the navigation bar. Use it to find the custom view's instance.
     *
     * @return
     */
    @Deprecated
    Object getCustomViewProxy();

    /**
     * Call this method while page received a title.
     *
     * @param title
     * @param backOrForward
     */
    void onReceivedTitle(String title, String backOrForward);

    /**
     * Get bottom line view.
     *
     * @return
     */
    View getBottomLine();

    /**
     * Set bottom line view.
     *
     * @param bottomLine
     */
    void setBottomLine(View bottomLine);

    /**
     * Set bottom line color.
     *
     * @param color
     */
    void setBottomLineColor(@ColorInt int color);

    /**
     * Get navigation bar's title color.
     *
     * @return
     */
    @ColorInt
    int getTitleColor();

    /**
     * Get back button visibility.
     *
     * @return
     */
    Visibility getBackButtonVisibility();

    /**
     * Set back button visibility.
     *
     * @param backButtonVisibility visibility
     */
    void setBackButtonVisibility(Visibility backButtonVisibility);

    /**
     * Get home button visibility.
     *
     * @return
     */
    Visibility getHomeButtonVisibility();

    /**
     * Set ClickListener for home button.
     *
     * @param homeButtonOnClickListener homeButtonOnClickListener
     */
    void setHomeButtonOnClickListener(View.OnClickListener homeButtonOnClickListener);

    /**
     * Set home button visibility.
     *
     * @param homeButtonVisibility visibility
     */
    void setHomeButtonVisibility(Visibility homeButtonVisibility);

    /**
     * Set left close button visibility.
     *
     * @param leftCloseButtonVisibility visibility
     */
    void setLeftCloseButtonVisibility(Visibility leftCloseButtonVisibility);

    /**
     * Get left close button visibility.
     *
     * @return
     */
    Visibility getLeftCloseButtonVisibility();

    /**
     * Get title's bitmap.
     *
     * @return
     */
    Bitmap getImageTitle();

    /**
     * Get back button's bounding client rect.
     *
     * @return
     */
    ButtonBoundingClientRect getBackButtonBoundingClientRect();

    /**
     * Get home button's bounding client rect.
     *
     * @return
     */
    ButtonBoundingClientRect getHomeButtonBoundingClientRect();

    /**
     * Set option menu to the navigation bar.
     *
     * @param optionMenu option menu
     */
    void setOptionMenu(JSONObject optionMenu);

    /**
     * Set option menu to the navigation bar.
     *
     * @param title
     * @param icon
     * @param contentDesc
     * @param reset
     * @param redDot
     * @param override
     * @param menus
     * @param fromMenu
     * @param iconType
     * @param color
     * @param lightIcon
     * @param extraMenus
     */
    void setOptionMenu(String title, String icon, String contentDesc, boolean reset, String redDot,
                       boolean override, JSONArray menus, boolean fromMenu, String iconType, String color,
                       String lightIcon, JSONArray extraMenus);

    /**
     * Same as the overload above, with an extra event argument.
     */
    void setOptionMenu(String title, String icon, String contentDesc, boolean reset, String redDot,
                       boolean override, JSONArray menus, boolean fromMenu, String iconType, String color,
                       String lightIcon, JSONArray extraMenus, String event);

    /**
     * Show a tip.
     */
    void showTip(String tipText);


    /**
     * Set navigation bar loading view's visibility.
     *
     * @param loadingVisibility visibility
     */
    void setLoadingVisibility(Visibility loadingVisibility);

    /**
     * Get home button's bounding client rect asynchronously.
     */
    void getHomeButtonBoundingClientRectAsync(OnButtonRectReadyListener listener);

    /**
     * The result reports whether the color was applied.
     */
    boolean setBackButtonColor(@ColorInt int color);

    /**
     * Shows or hides the option menu.
     */
    void showOptionMenu(boolean show);

    /**
     * get navigationbar title
     *
     * @return
     */
    String getTitle();

    /**
     * get navigationbar subtitle
     *
     * @return
     */
    String getSubtitle();

    /**
     * get transparent title setting
     */
    String getTransparentTitle();

    /**
     * set title and transparent title settings
     *
     * @param settings
     */
    void setTransparentTitle(String settings);

    /**
     * set  navigationbar title color, if transparent is true, all align overlay
     *
     * @param color
     * @param transparent whether enable transparent title
     * @param gradient    whether enable gradient transparent
     * @param duration    duration for gradient transition
     */
    void setTitleColor(int color, boolean transparent, boolean gradient, int duration);

    /**
     * set navigationbar optionmenus
     *
     * @param optionMenus
     */
    void setToolbarMenu(JSONArray optionMenus, boolean capsule, boolean gradient);

    /**
     * write red dot to corresponding optionmenus
     *
     * @param redDotState 0:not show |1: show text |2: show red dot
     */
    void setMenuButtonRedDotVisibility(int redDotState);

    /**
     * Call this method to hide searchBar when Capsule closed;
     */
    void hideSearchBar();

    /**
     * Call this method to show searchBar, now just android support;
     */
    void showSearchBar(Bundle bundle);

    /**
     * if show back and homeclose button at the  same time
     *
     * @return
     */
    boolean showBackAndHomeSimultaneously();

    /**
     * Sets the checked state of the last segment item.
     */
    void performLastSegItemChecked(boolean checked);

    /**
     * Moves a pop menu item onto the navigation bar using the given gateway info.
     */
    void liftPopMenuItemToNavigationBar(String gateWayInfo);

    /**
     * set custom title view,
     * the view is added to ViewGroup of navigation directly
     *
     * @param view
     */
    void setTitleView(View view);

    /**
     * seg contral
     *
     * @param open true为分段样式，false为胶囊样式
     */
    void enableTitleSegControl(boolean open);

    /**
     * see js setTitleMaxWidth
     *
     * @param width
     */
    void setTitleMaxWidth(int width);

    /**
     * Handles a click on the option menu at the given index.
     */
    void onOptionMenuClick(int index, boolean show);

    /**
     * 显示pop menu气泡
     *
     * @param menuDetails pop menu内容对象
     */
    void showPopMenu(JSONArray menuDetails);

    /**
     * get pop menu container
     *
     * @return
     */
    ViewGroup getTinyPopMenuContainer();

    /**
     * On capsule ready.
     */
    interface OnCapsuleReadyListener {
        /**
         * On capsule ready.
         * @param hasTabView True if has tab view.
         */
        void onCapsuleReady(boolean hasTabView);
    }

    /**
     * Get option menu container.
     * @param iconId Icon id.
     * @return The option menu container.
     */
    ViewGroup getOptionMenuContainer(int iconId);

    /**
     * Add on capsule ready listener.
     * @param listener The listener.
     */
    void addOnCapsuleReadyListener(OnCapsuleReadyListener listener);

    /**
     * Remove on capsule ready listener.
     * @param listener The listener.
     */
    void removeOnCapsuleReadyListener(OnCapsuleReadyListener listener);

    /**
     * Set on visibility change listener.
     * @param listener The listener.
     */
    void setOnVisibilityChangeListener(OnNavigationBarVisibilityChangeListener listener);

    /**
     * The action of capsule button, which tells the UI how to react to button click.
     */
    enum CapsuleAction {
        /**
         * Add to home-screen.
         */
        ADD("add"),
        /**
         * Remove from home-screen
         */
        REMOVE("remove"),
        /**
         * Share current page.
         */
        SHARE("share");

        /**
         * String form of the action, used when passing the action to the UI.
         */
        private final String value;

        CapsuleAction(String value) {
            this.value = value;
        }

        /**
         * Null-safe: a null action yields the literal "null".
         */
        public static String toString(CapsuleAction action) {
            return action != null ? action.value : "null";
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The theme for capsule view.
     */
    enum CapsuleTheme {
        /**
         * Empty blue capsule button.
         */
        CAPSULE_THEME_BLUE("capsule_theme_blue"),
        /**
         * The plus icon which can still be regarded as empty.
         */
        CAPSULE_THEME_WHITE("capsule_theme_white");

        /**
         * String form of the theme.
         */
        private final String value;

        CapsuleTheme(String value) {
            this.value = value;
        }

        /**
         * Null-safe: a null theme yields the literal "null".
         */
        public static String toString(CapsuleTheme theme) {
            return theme != null ? theme.value : "null";
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Call this method when the page's embed webview back button state changed.
     * @param page The page which contains the embed webview.
     */
    void updateEmbedWebViewBackButton(Page page);

    /**
     * Get capsule view.
     * @return The capsule view.
     */
    View getCapsuleView();

    /**
     * on Button Rect Ready.
     */
    interface OnButtonRectReadyListener {
        /**
         * Call when button rect ready.
         *
         * @param rect The ButtonRect.
         */
        void onButtonRectReady(ButtonBoundingClientRect rect);
    }

}
