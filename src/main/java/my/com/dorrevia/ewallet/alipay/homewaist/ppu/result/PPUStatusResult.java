/*
 * Holds the PPU status answer as one boolean beside the fields inherited from the aplog
 * BaseRpcResult. The mmf responses extend a different BaseRpcResult, from the reload package.
 * toString prints the flag together with the inherited success, error, trace and extend fields,
 * for logging.
 */
package my.com.dorrevia.ewallet.alipay.homewaist.ppu.result;

import com.alipay.iap.android.aplog.rpc.BaseRpcResult;
import com.google.gson.annotations.SerializedName;

public class PPUStatusResult extends BaseRpcResult {

    /**
     * Gson fills this from the JSON key "set". If the key is missing, it stays false.
     */
    @SerializedName("set")
    private boolean set;

    public boolean isSet() {
        return set;
    }

    public void setSet(boolean set) {
        this.set = set;
    }

    /**
     * Reads the inherited fields directly, so they must be visible to this subclass.
     */
    @Override
    public String toString() {
        return "PPUStatusResult{" +
                "set=" + set +
                ", success=" + success +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", interaction='" + interaction + '\'' +
                ", traceId='" + traceId + '\'' +
                ", extendInfo=" + extendInfo +
                ", errorActions=" + errorActions +
                '}';
    }
}
