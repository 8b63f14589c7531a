// Stand-in for the dynamic-feature (Play feature delivery) SDK of the container (not served); only the members the app calls.
package com.alibaba.plus.dynamicfeature.base;

/** A feature module that can be installed on demand. */
public class InstallModuleType {
    private final String name;

    public InstallModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
