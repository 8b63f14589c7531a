/*
 * A bottom-popup permission dialog that finds its views by ID in a supplied content view and
 * styles them for day or night mode. Each styled element gets a day resource and a night resource
 * supplier, passed through DayNightResUtil, and the scope icon is chosen from the requested
 * permission strings. The constructor styles the views once. While the dialog is attached to a
 * window, it is registered as a ConfigurationCallback, so each configuration change reapplies the
 * same theme using the stored permission list.
 */
package com.alibaba.griver.core.ui.auth;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.utils.CommonUtils;
import com.alibaba.griver.base.ui.widget.PelnevanBottomPopupDialog;
import com.alibaba.griver.uimode.DayNightResUtil;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;

import java.util.List;

public class UniformLocalPermissionDialog extends PelnevanBottomPopupDialog implements ConfigurationCallback {

    /**
     * These public view fields are filled only by the constructor's lookups in the content view.
     * If the view lacks an ID, the field stays null and the theme calls that use it would then
     * fail.
     */
    public TextView nameText;//TextView of app name
    public TextView contentText;//TextView of app request content.
    public RelativeLayout notRetryLayout;//Layout of not retry
    public CheckBox checkBox;//CheckBox of not retry
    public Button refuseButton;//Button for refuse
    public Button allowButton;//Button for allow
    public RelativeLayout titleLayout;
    public LinearLayout contentLayout;
    public RelativeLayout nameLayout;
    public RelativeLayout dividerLayout;
    public TextView titleText;
    public TextView tipsText;
    public ImageView scopeIcon;

    /**
     * The permission list passed at construction is kept so that onConfigurationChanged can choose
     * the scope icon again without the caller supplying it a second time.
     */
    public List<String> permissions;

    /**
     * These private static night-resource getters are used as method references in applyTheme and
     * hand back resource IDs from the dark resource package.
     */
    private static int getBgColorNight() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_bg_color_night;
    }

    private static int getTitleDrawableNight() {
        return com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_white_title_drawable_night;
    }

    private static int getShadowDrawableNight() {
        return com.alibaba.griver.dark.resource.R.drawable.pelnevan_shadow_panel_background_night;
    }
    private static int getTitleColorNight() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_title_night;
    }

    /**
     * This returns the same night color as getTitleColorNight, so the app name and the permission
     * title look the same in night mode.
     */
    private static int getPermissionTitleColorNight() {
        return com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_title_night;
    }

    /**
     * @param context     Context of dialog
     * @param contentView The view to show
     */
    public UniformLocalPermissionDialog(@NonNull Context context, View contentView, List<String> permissions) {
        // The parent dialog receives the content view first, so every lookup below searches the
        // same hierarchy that the dialog shows.
        super(context, contentView);
        this.permissions = permissions;
        nameText = contentView.findViewById(R.id.tv_name);
        contentText = contentView.findViewById(R.id.tv_content);
        notRetryLayout = contentView.findViewById(R.id.layout_not_retry);
        checkBox = contentView.findViewById(R.id.check_box);
        refuseButton = contentView.findViewById(R.id.bt_refuse);
        allowButton = contentView.findViewById(R.id.bt_allow);
        titleLayout = contentView.findViewById(R.id.rl_permission_title);
        contentLayout = contentView.findViewById(R.id.ll_permission_content);
        nameLayout = contentView.findViewById(R.id.rl_permission_name);
        dividerLayout = contentView.findViewById(R.id.rl_permission_divider);
        titleText = contentView.findViewById(R.id.tv_permission_title);
        tipsText = contentView.findViewById(R.id.tv_permission_tips);
        scopeIcon = contentView.findViewById(R.id.iv_scope);
        checkBox = contentView.findViewById(R.id.check_box);

        // The icon is set before the full theme pass, and applyTheme sets it again at the end
        // using the current mode.
        applyScopeIcon(scopeIcon, permissions, PelnevanThemeManager.getMode());
        applyTheme(getContext(), PelnevanThemeManager.getMode(), permissions);
    }

    /**
     * This puts a 10dp gap and a 16dp square right-arrow drawable in the text view's end slot. It
     * does nothing if the view or its context is null.
     */
    public final void applyRightArrow(TextView textView) {
        if (textView != null && textView.getContext() != null) {
            Context context = textView.getContext();
            textView.setCompoundDrawablePadding(CommonUtils.dip2px(context, 10.0F));
            Drawable arrow = DayNightResUtil.getDrawable(context, R.drawable.pelnevan_core_more_right,
                    DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_more_right_night));
            int arrowSize = CommonUtils.dip2px(context, 16.0F);
            if (arrow != null) {
                // Bounds must be set before the drawable is passed to
                // setCompoundDrawablesRelative, because that method draws using the drawable's
                // existing bounds. At 16dp and a density of 2.0, the arrow is 32 by 32 pixels.
                arrow.setBounds(0, 0, arrowSize, arrowSize);
            }
            // Start, top and bottom are passed as null, so any drawables already in those slots
            // are removed. A null arrow clears the end slot too.
            textView.setCompoundDrawablesRelative(null, null, arrow, null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and removing in onDetachedFromWindow limits theme callbacks to the time
        // the dialog is on screen.
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode nightMode) {
        // The night-mode value from the callback is passed on, and the stored permissions are used
        // for the icon.
        applyTheme(getContext(), nightMode, this.permissions);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback on detach means the theme manager no longer refers to this dialog
        // once it leaves the window.
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);
    }

    /**
     * Each background, text color and button style is set from a day resource paired with a night
     * supplier. The uiMode argument itself is not read here.
     */
    public final void applyTheme(Context context, UiMode uiMode, List<String> permissions) {
        // apply day/night for UI background, text, icon
        titleLayout.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_white_title_drawable,
                DayNightResUtil.getNightResId(UniformLocalPermissionDialog::getTitleDrawableNight)));
        contentLayout.setBackgroundColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_bg_color,
                DayNightResUtil.getNightColor(UniformLocalPermissionDialog::getBgColorNight)));
        nameLayout.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_shadow_panel_background,
                DayNightResUtil.getNightResId(UniformLocalPermissionDialog::getShadowDrawableNight)));
        // The divider is hidden on every theme pass, so a theme change never brings it back.
        dividerLayout.setVisibility(View.GONE);
        nameText.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_title,
                DayNightResUtil.getNightColor(UniformLocalPermissionDialog::getTitleColorNight)));
        titleText.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_title,
                DayNightResUtil.getNightColor(UniformLocalPermissionDialog::getPermissionTitleColorNight)));
        contentText.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_name,
                DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_name_night)));
        refuseButton.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_refuse_btn,
                DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_refuse_btn_night)));
        refuseButton.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_button_negative,
                DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_button_negative_night)));
        allowButton.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_button_positive,
                DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_button_positive_night)));
        applyScopeIcon(scopeIcon, permissions, PelnevanThemeManager.getMode());
        tipsText.setTextColor(DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_tips,
                DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_tips_night)));
        checkBox.setBackgroundResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_checkbox_bg,
                DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_checkbox_bg_night)));

        // The window's navigation bar is given the same color pair as the content background, so
        // the bottom bar blends with the dialog.
        DayNightResUtil.setDialogNavBarAndIconColor(getWindow(), DayNightResUtil.getColor(context, R.color.pelnevan_permission_dialog_bg_color,
                DayNightResUtil.getNightColor(() -> com.alibaba.griver.dark.resource.R.color.pelnevan_permission_dialog_bg_color_night)));

        // The arrow is rebuilt last so that its drawable also follows the current day or night
        // resource.
        applyRightArrow(nameText);
    }

    /**
     * A list of exactly one permission picks an icon by substring. A null list, an empty list or a
     * list of two or more items all fall to the shared album icon in the else branch.
     */
    public final void applyScopeIcon(ImageView scopeIcon, List<String> permissions, UiMode uiMode) {
        if (permissions != null && permissions.size() == 1) {
            // 单权限显示特定权限主题图标
            String permission = permissions.get(0);
            if (permission != null) {
                // The checks run in order and the first substring match wins. For example, a
                // permission containing both "camera" and "location" gets the camera icon. A
                // single permission that matches none of these, or a null one, leaves the image
                // view as it was.
                if (permission.contains("camera")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_camera,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_camera_night)));
                } else if (permission.contains("album")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_album,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_album_night)));
                } else if (permission.contains("audioRecord")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_microphone,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_microphone_night)));
                } else if (permission.contains("location")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_location,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_location_night)));
                } else if (permission.contains("contact")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_contact,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_contact_night)));
                } else if (permission.contains("bluetooth")) {
                    scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_bluetooth,
                            DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_bluetooth_night)));
                }
            }
        } else {
            // 多权限、权限组仍使用统一图标
            scopeIcon.setImageResource(DayNightResUtil.getDrawableId(R.drawable.pelnevan_core_scope_album,
                    DayNightResUtil.getNightResId(() -> com.alibaba.griver.dark.resource.R.drawable.pelnevan_core_scope_album_night)));
        }
    }
}
