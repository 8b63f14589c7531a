/*
 * Holds one public primitive verified flag, which is false until assigned.
 */
package my.com.dorrevia.ewallet.event;

public class Verify3dsEvent {
    public boolean verified;
}
