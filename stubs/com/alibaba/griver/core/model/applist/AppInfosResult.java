// Stand-in for the Griver container's app-info query result (proprietary, not in the tree).
package com.alibaba.griver.core.model.applist;

import java.util.ArrayList;
import java.util.List;

public class AppInfosResult {
    public List<AppInfo> appInfos = new ArrayList<>();

    /** One mini-program as the container's catalogue describes it. */
    public static class AppInfo {
        public String identifier;
        public String name;
        public String iconURL;
    }
}
