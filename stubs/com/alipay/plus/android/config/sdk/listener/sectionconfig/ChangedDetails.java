// Stand-in for the A+ remote-config (AMCS) SDK class (not in the tree): the keys a section refresh changed.
package com.alipay.plus.android.config.sdk.listener.sectionconfig;

import java.util.Collections;
import java.util.List;

public class ChangedDetails {

    public final List<String> addedKeys;
    public final List<String> modifiedKeys;
    public final List<String> deletedKeys;

    public ChangedDetails(List<String> addedKeys, List<String> modifiedKeys, List<String> deletedKeys) {
        this.addedKeys = Collections.unmodifiableList(addedKeys);
        this.modifiedKeys = Collections.unmodifiableList(modifiedKeys);
        this.deletedKeys = Collections.unmodifiableList(deletedKeys);
    }

    public boolean isEmpty() {
        return addedKeys.isEmpty() && modifiedKeys.isEmpty() && deletedKeys.isEmpty();
    }
}
