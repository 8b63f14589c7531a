/*
 * Subclasses the verify-identity SDK's VIResult: transForm seeds a VerifyResult with the source's
 * result and message and returns what UtilsKt.copy yields for the source and that object, and
 * toString lists every field.
 */
package my.com.dorrevia.common.aliservice.verifier;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import my.com.dorrevia.common.util.UtilsKt;

import org.jetbrains.annotations.NotNull;

public class VerifyResult extends VIResult {

    @VisibleForTesting
    public VerifyResult(int result, String message) {
        super(result, message);
    }

    public static VerifyResult transForm(@NonNull VIResult result) {
        return UtilsKt.copy(result, new VerifyResult(result.getResult(), result.getMessage()));
    }

    @NotNull
    @Override
    public String toString() {
        // getSimpleName reports the runtime class, so a subclass prints its own name; message,
        // verifyId and bizResponseData are wrapped in single quotes, and null values print as
        // null.
        return getClass().getSimpleName() + "{" +
                "result=" + getResult() +
                ", code=" + getCode() +
                ", message='" + getMessage() + '\'' +
                ", verifyId='" + getVerifyId() + '\'' +
                ", bizResponseData='" + getBizResponseData() + '\'' +
                '}';
    }

}
