// Stand-in for the Griver container's app-info query by mini-program ids (proprietary, not in the tree).
package com.alibaba.griver.core.model.applist;

import java.util.ArrayList;
import java.util.List;

public class FetchAppsByIdsRequest {
    public final List<String> appIds;

    public FetchAppsByIdsRequest(List<String> appIds) {
        this.appIds = appIds == null ? new ArrayList<>() : new ArrayList<>(appIds);
    }
}
