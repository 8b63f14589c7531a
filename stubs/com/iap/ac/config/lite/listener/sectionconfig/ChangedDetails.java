// Stand-in for the A+ config-lite SDK class (not in the tree): the keys a section refresh changed.
package com.iap.ac.config.lite.listener.sectionconfig;

import java.util.Collections;
import java.util.Set;

public class ChangedDetails {
    public final Set<String> addedKeys;
    public final Set<String> modifiedKeys;
    public final Set<String> deletedKeys;

    public ChangedDetails(Set<String> addedKeys, Set<String> modifiedKeys, Set<String> deletedKeys) {
        this.addedKeys = Collections.unmodifiableSet(addedKeys);
        this.modifiedKeys = Collections.unmodifiableSet(modifiedKeys);
        this.deletedKeys = Collections.unmodifiableSet(deletedKeys);
    }
}
