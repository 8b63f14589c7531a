/*
 * Holds the string constants shared by the bind-card web flow, namely the source targets, result
 * actions and page paths, and opens that flow in the web container. The URL is built from
 * bindCardUrl, with source and bizId as query values and the path as the fragment, and is then
 * passed to WebViewMicroApp.Companion.splicingContainerParameters.
 */
package my.com.dorrevia.ewallet.h5;

import android.app.Activity;

import io.reactivex.annotations.NonNull;

import my.com.dorrevia.common.router.WebViewMicroApp;

public class PPUEnterHelper {
    public static final String profileTarget = "Profile";
    public static final String reloadResultTarget = "ReloadResult";
    public static final String reloadHomeTarget = "ReloadHome";
    public static final String homeReminderTarget = "HomeReminder";
    public static final String autoReloadTarget = "AutoReload";
    public static final String tpaPayResultTarget = "TPAPayResult";
    public static final String smePayResultTarget = "SMEPayResult";
    public static final String p2pTarget = "p2p";
    public static final  String cardLinkTarget = "CardLink";

    public static final String doneAction = "done";
    public static final String cancelAction = "cancel";
    public static final String closeAction = "close";
    public static final String backAction = "back";

    public static final String bindCardUrl = "https://cdn.payapp.example/s/bindcard/index.html";

    public static final String setPpuPath = "set-ppu";
    public static final String bankCardsPath = "bank-cards";
    public static final String addCardPath = "add-card";
    public static final String tcPath = "tc";
    public static final String resultPath = "result";

    public static final String bizIdPlaceholder = "${bizId}";
    public static final String bindCardDevUrlTemplate = "https://site-dev.payapp.example/s/bindcard/index.html?source=${source}&__bizid=${bizId}#/bank-cards";

    /**
     * Overload for callers with no business id: the literal ${bizId} placeholder is sent as the
     * bizId value. For example, path bank-cards and source Profile give bindCardUrl +
     * ?source=Profile&__bizid=${bizId}#/bank-cards.
     */
    public static void openBindCardPage (Activity ctx, String path, String source){
        openBindCardPage(ctx, path, bizIdPlaceholder, source);
    }

    /**
     *
     * 跳转集成绑卡 H5
     *
     * @param ctx    上下文
     * @param path   集成H5的路径
     * @param bizId  业务 id
     * @param source 业务场景（"Profile" "p2p" )
     */
    public static void openBindCardPage(@NonNull Activity ctx, String path, String bizId, String source){
        // ctx is already typed as Activity, so this check fails only when ctx is null, and then no
        // page opens.
        if (ctx instanceof Activity){
            // The other four arguments are passed as an empty string and three nulls.
            WebViewMicroApp.Companion.splicingContainerParameters(ctx, bindCardUrl + "?source=" + source + "&__bizid=" + bizId + "#/" + path, "", null, null, null);
        }
    }
}
