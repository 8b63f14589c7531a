/*
 * Returns a new random type-4 UUID, as its 36-character hyphenated string, on each call.
 */
package my.com.dorrevia.ewallet.ui.reloadcimb.Persenter;

import java.util.UUID;

public class ReloadRandomvalue {

    public static String randomUuid() {
        UUID screenshotId = UUID.randomUUID();
        String screenshotIdStr = screenshotId.toString();
        return screenshotIdStr;
    }
}
