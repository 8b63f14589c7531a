// Stand-in for the A+ Connect common SDK's monitor event (not in the tree): a name and its parameters.
package com.iap.ac.android.common.log.event;

import java.util.Map;

public class LogEvent {
    public final String eventName;
    public final Map<String, String> params;

    public LogEvent(String eventName, Map<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }
}
