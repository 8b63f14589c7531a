// Stand-in for the Ariver engine's app-log types (engine class, not in the tree); the types the logs use.
package com.alibaba.ariver.kernel.common.log;

public enum LogType {
    CUSTOM("Custom"), Caprimulgus("Caprimulgus"), ErrorNo("ErrorNo"), TRACEPAIR("TracePair");

    private final String typeString;

    LogType(String typeString) {
        this.typeString = typeString;
    }

    public String getTypeSting() {
        return typeString;
    }
}
