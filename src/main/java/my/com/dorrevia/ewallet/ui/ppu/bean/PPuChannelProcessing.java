/*
 * Reads pay-tool data passed in as any object whose toString() is a JSON array, and answers small
 * questions about it: a display label for the first entry, whether the first entry is a saved
 * card, and the first entry whose disable flag matches. The three JSON methods parse the string
 * again on every call and keep no state. A null input or unparsable text is logged through
 * printStackTrace and yields the default of empty string, null or false. A separate helper checks
 * membership in an Android string-array resource.
 */
package my.com.dorrevia.ewallet.ui.ppu.bean;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import my.com.dorrevia.ewallet.App;
import my.com.dorrevia.ewallet.R;
import my.com.dorrevia.ewallet.ui.newreload.reload.ReloadConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPuChannelProcessing {

    /**
     * getPayToolDescription 获取 payTool 内容信息
     */
    public static String getPayToolDescription(Object payToolsObject) {
        // Stays empty for null input, a parse failure, types other than BALANCE and SAVED_CARD,
        // and saved cards whose payBrand matches neither the Mastercard nor the Visa constant.
        String payToolDescription = "";
        if (payToolsObject != null) {
            try {
                JSONArray payToolJSONArray = new JSONArray(payToolsObject.toString());
                // Only the first entry of the array is described; an empty array makes this null
                // and leaves the type empty.
                JSONObject payToolJSON = payToolJSONArray.optJSONObject(0);
                String payToolType = payToolJSON != null ? payToolJSON.optString("payToolType") : "";

                if (TextUtils.equals(payToolType, "BALANCE")) {
                    payToolDescription = "eWallet Balance";
                } else if (TextUtils.equals(payToolType, "SAVED_CARD")) {
                    String payBrand = payToolJSON.optString("payBrand");
                    String cardNum = payToolJSON.optString("name");

                    if (TextUtils.equals(ReloadConstant.MASTERCARD, payBrand)) {
                        // The entry's name field fills the placeholder of the resource string;
                        // payBrand must equal the constant exactly, case included.
                        payToolDescription = String.format(App.getInstance().getString(R.string.ppu_MasterCard_num), cardNum);

                    } else if (TextUtils.equals(ReloadConstant.VISA, payBrand)) {
                        payToolDescription = String.format(App.getInstance().getString(R.string.ppu_VisaCard_num), cardNum);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return payToolDescription;
    }

    /**
     * findItemByDisable 查找 payTool 对象
     */
    public static JSONObject findItemByDisable(Object payToolsObject, boolean disable) {
        // Stays null when the input is null or unparsable, or when no entry's disable flag equals
        // the requested value; otherwise the loop stops at the first match, so later matches are
        // ignored.
        JSONObject findPayToolJSON = null;
        if (payToolsObject != null) {
            try {
                JSONArray payToolJSONArray = new JSONArray(payToolsObject.toString());
                for (int i = 0; i < payToolJSONArray.length(); i++) {
                    JSONObject payToolObject = payToolJSONArray.optJSONObject(i);
                    // Only a JSON boolean "disable" is compared; a missing key or a value of any
                    // other type skips the entry.
                    Object object = payToolObject.opt("disable");
                    boolean disableFlag = object instanceof Boolean && disable == (Boolean) object;
                    if (disableFlag) {
                        findPayToolJSON = payToolObject;
                        break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return findPayToolJSON;
    }

    /**
     * isSavedCardTool 判断是否是绑卡支付
     */
    public static boolean isSavedCardTool(Object payToolsObject) {
        boolean isSaveCard = false;
        if (payToolsObject != null) {
            try {
                JSONArray payToolJSONArray = new JSONArray(payToolsObject.toString());
                // As in getPayToolDescription, only the first array entry is checked, so a
                // SAVED_CARD entry later in the array still gives false.
                JSONObject payToolJSON = payToolJSONArray.optJSONObject(0);
                String payToolType = payToolJSON != null ? payToolJSON.optString("payToolType") : "";

                if (TextUtils.equals(payToolType, "SAVED_CARD")) {
                    isSaveCard = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return isSaveCard;
    }

    public static boolean containsInStringArray( String value, int arrayResId){
        // A resource id of 0 or a null or empty value returns false before any resource lookup.
        if( arrayResId == 0 || TextUtils.isEmpty( value )){
            return false;
        }
        String[] array = App.getInstance().getResources().getStringArray( arrayResId );
        List list = Arrays.asList( array );
        // Matching uses String.equals, so it is exact and case-sensitive.
        return list.contains( value );
    }

}
