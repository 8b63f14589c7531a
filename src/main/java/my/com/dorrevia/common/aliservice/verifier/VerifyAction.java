/*
 * transForm builds a VerifyAction carrying the source VIAction's action name, then returns what
 * UtilsKt.copy yields when given the source and that new object.
 */
package my.com.dorrevia.common.aliservice.verifier;

import androidx.annotation.VisibleForTesting;

import com.alipay.mobile.verifyidentity.framework.engine.VIAction;

import my.com.dorrevia.common.util.UtilsKt;

public class VerifyAction extends VIAction {

    @VisibleForTesting
    public VerifyAction(String action) {
        super(action);
    }

    public static VerifyAction transForm(VIAction action) {
        return UtilsKt.copy(action, new VerifyAction(action.getAction()));
    }

}
