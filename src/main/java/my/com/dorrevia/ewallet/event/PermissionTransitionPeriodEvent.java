/*
 * Carries no data; only its type tells receivers what happened.
 */
package my.com.dorrevia.ewallet.event;

public class PermissionTransitionPeriodEvent {
    public PermissionTransitionPeriodEvent(){

    }
}
