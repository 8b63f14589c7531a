// Stand-in for the ExtHub runtime of the Ariver engine (proprietary, not in the tree); only the members the app calls.
package com.alibaba.exthub.proxy;

import java.util.Map;

/** Where ExtHub sends its usage events; the host installs it (none here, so nothing is sent). */
public interface LogEventProxy {
    void logEvent(String eventId, Map<String, String> args);
}
