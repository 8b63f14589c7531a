/*
 * Routes a transfer deep link, already split into path segments and query parameters, to the
 * matching transfer screen. launch picks the route from the third path segment and defaults to the
 * normal transfer, while a widget query sends every link to the normal transfer started after the
 * splash. The DuitNow route also writes the source and redirect URL into the shared
 * TngTransferDuitNowStatus singleton before building its own Intent.
 */
package my.com.dorrevia.ewallet.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import java.util.List;
import java.util.Map;

import my.com.dorrevia.common.ClientHelper;
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenterUtilsKt;
import my.com.dorrevia.common.util.JsonUtilsKt;
import my.com.dorrevia.common.util.LogUtils;
import my.com.dorrevia.funding.transfer.model.ReceiverInfo;
import my.com.dorrevia.funding.transfers.P2pTransferWalletEntryPointArgs;
import my.com.dorrevia.funding.transfers.TransferReceiveActivity;
import my.com.dorrevia.funding.transfers.favourite.DuitNowListActivity;
import my.com.dorrevia.funding.transfers.favourite.P2PListActivity;
import my.com.dorrevia.funding.transfers.favourite.PageState;
import my.com.dorrevia.funding.transfers.p2p.model.P2pTransferWalletEntryPoint;
import my.com.dorrevia.funding.transfers.pages.TngTransferDuitNowStatus;

public class TngTransferMicroApp extends BaseMicroAppImp {
    /**
     * Query key and values read by goToP2pTransfer and goToFavourite; the favourite type must
     * match "p2p" or "duitnow" exactly, case included.
     */
    private String FROM="from";
    private String FROM_P2P="p2p";
    private String FROM_DUIT_NOW="duitnow";

    private static final String ROUTE_NORMAL = "normal";
    private static final String ROUTE_RECEIVE = "receive";
    private static final String ROUTE_DUITNOW = "duitnow";
    private static final String ROUTE_MONEY_PACKET = "moneyPacket";
    private static final String ROUTE_EDIT_FAVOURITE = "editfavourite";
    private static final String ROUTE_GIFT = "gift";

    @Override
    public void launch(@Nullable Activity activity, @NonNull List<String> pathSegments, @NonNull Map<String, String> queryMap) {
        // With fewer than two segments the link is not usable, so nothing opens.
        if (pathSegments.size() < 2) {
            return;
        }

        // With no activity given it falls back to the client's context; startActivity adds the
        // new-task flag that such a context needs.
        Context context = activity != null ? activity : ClientHelper.INSTANCE.getClient().getContext();
        // Example: segments [client, transfer] give "normal"; [client, transfer, gift, send] give
        // "gift", with "send" as the child path.
        String path = pathSegments.size() >= 3 ? pathSegments.get(2) : ROUTE_NORMAL;
        // Only a value that parses as true, ignoring case, takes the widget branch; a missing key
        // reads as "false".
        boolean isWidget = Boolean.parseBoolean(queryMap.getOrDefault("widget", "false"));

        if (isWidget) {
            startTransferNormal(context, true);
            return;
        }

        switch (path) {
            case ROUTE_RECEIVE:
                TransferReceiveActivity.start(context, "receive_transfer");
                break;
            case ROUTE_GIFT:
                String childPath = pathSegments.size() > 3 ? pathSegments.get(3) : null;
                // The gift and money packet navigators get the raw activity, which may be null,
                // not the fallback context.
                P2pGiftingNavigator.INSTANCE.navigateByPath(activity, childPath, queryMap);
                break;
            case ROUTE_MONEY_PACKET:
                String monePacketChildPath = pathSegments.size() > 3 ? pathSegments.get(3) : null;
                MoneyPacketNavigator.INSTANCE.navigateByPath(activity, monePacketChildPath, queryMap);
                break;
            case ROUTE_EDIT_FAVOURITE:
                String favouriteType = queryMap.get("type");
                goToFavourite(context, favouriteType);
                break;
            case ROUTE_DUITNOW:
                // Here path is always "duitnow" and becomes the page extra.
                goToDutiNowTransferPage(queryMap, context, path);
                break;
            case ROUTE_NORMAL:
                TransferReceiveActivity.start(context, "normal_transfer");
                break;
            case "p2pTransfer":
                goToP2pTransfer(queryMap, context);
                break;
            default:
                TransferReceiveActivity.start(context, "normal_transfer");
                break;
        }
    }

    private void startTransferNormal(Context context, boolean afterSplash) {
        TransferReceiveActivity.start(context, "normal_transfer", false, afterSplash);
    }

    private void goToDutiNowTransferPage(@NonNull Map<String, String> queryParameter, Context context, String path) {
        String thirdPart = queryParameter.get("source");
        // The source is stored before the check below, so it stays set even when the page does not
        // open.
        TngTransferDuitNowStatus.INSTANCE.setThirdPart(thirdPart);
        // The emergency config switch blocks this route only for that one source value, compared
        // ignoring case.
        if ("lazada".equalsIgnoreCase(thirdPart) && AMCSConfigCenterUtilsKt.lazadaWithdrawEmergency()) {
            return;
        }
        TngTransferDuitNowStatus.INSTANCE.setRedirectUrl(queryParameter.get("redirectUrl"));
        Intent intent = new Intent(context, TransferReceiveActivity.class);
        String clearTop = queryParameter.get("clearTop");
        String trueString = Boolean.toString(true);
        // Case-sensitive: only the exact string "true" clears the activities above an existing
        // transfer screen and reuses it.
        if (TextUtils.equals(clearTop, trueString)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        String state = queryParameter.get("extra_intent_result_state");
        if (!TextUtils.isEmpty(state)) {
            intent.putExtra("extra_intent_result_state", state);
        }
        intent.putExtra("param_page", path);
        startActivity(context, intent);
    }

    private void goToFavourite(Context context, String type) {
        if (TextUtils.equals(FROM_DUIT_NOW, type)) {
            DuitNowListActivity.Companion.start(context, "Favourite", PageState.EDIT, null, null);

        } else if (TextUtils.equals(FROM_P2P, type)) {
            P2PListActivity.Companion.start(context, "Favourite", PageState.EDIT, null, null);

        } else {
            // A null or unmatched type opens nothing and is only logged.
            LogUtils.e(new IllegalArgumentException("invalid type"), true);
        }
    }

    private void goToP2pTransfer(Map<String, String> queryParameter, Context context) {
        // The entry point needs an AppCompatActivity; with any other context, such as the fallback
        // client context, nothing happens.
        if (context instanceof AppCompatActivity) {
            try {
                // A missing contactbean makes requireNonNull throw. That, bad JSON, or a missing
                // or non-numeric from value all reach the catch, which logs the raw contactbean.
                final ReceiverInfo receiverInfo = JsonUtilsKt.fromJson(Objects.requireNonNull(queryParameter.get("contactbean")), ReceiverInfo.class);
                P2pTransferWalletEntryPoint p2pTransferWalletEntryPoint = new P2pTransferWalletEntryPoint((AppCompatActivity) context);
                int from = Integer.parseInt(Objects.requireNonNull(queryParameter.get(FROM)));

                String remark = queryParameter.get("remark");
                p2pTransferWalletEntryPoint.enterP2pTransfer(new P2pTransferWalletEntryPointArgs(from,receiverInfo, remark));
            } catch (Exception e) {
                String errorMsg = "receiverInfo=" + queryParameter.get("contactbean");
                LogUtils.e(new Exception(errorMsg, e), true);
            }
        }
    }

    private void startActivity(Context context, Intent intent) {
        // Android requires the new-task flag when an activity is started from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
