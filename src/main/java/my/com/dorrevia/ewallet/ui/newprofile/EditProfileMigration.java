/*
 * Chooses which profile editor to open. When the remote config switch is on, a web editor at a
 * fixed address opens through WebViewMicroApp and infoJson is not passed. Otherwise
 * NewEditProfileActivity starts with infoJson as its "infoJson" extra.
 */
package my.com.dorrevia.ewallet.ui.newprofile;

import android.app.Activity;
import android.content.Intent;

import my.com.dorrevia.common.router.WebViewMicroApp;
import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;

public class EditProfileMigration {

    private static final String editProfileUrl = "https://cdn.walletapp.example/s/profile/index.html";

    public static void openEditProfile(Activity context, String infoJson) {
        if (ConfigCenterUtils.isSwitchOn("edit_profile_grayscale_switch")) {
            WebViewMicroApp.splicingContainerParameters(context, editProfileUrl);
        } else {
            Intent intent = new Intent(context, NewEditProfileActivity.class);
            intent.putExtra("infoJson", infoJson);
            context.startActivity(intent);
        }
    }
}
