/*
 * Adapts a SecurityEventType into a UnaryOperator whose apply hands the type and its input to
 * AppSecurityManager.clearStateIfType. The input is cast to SecurityState, so any other non-null
 * type throws ClassCastException.
 */
package my.com.dorrevia.common.security.shielding;

import java.util.function.UnaryOperator;

import my.com.dorrevia.common.security.SecurityEventType;
import my.com.dorrevia.common.security.SecurityState;

public final class SecurityEventFunction implements UnaryOperator {

    public final SecurityEventType securityEventType;

    public SecurityEventFunction(SecurityEventType securityEventType) {
        this.securityEventType = securityEventType;
    }

    @Override
    public final Object apply(Object o) {
        return AppSecurityManager.clearStateIfType(securityEventType, (SecurityState) o);
    }
}
