/*
 * Names the five backend environments, each with a lowercase name. fromString matches
 * case-insensitively, so "SIT" gives Sit, while null, "prod" or any unknown name such as "staging"
 * falls through to Prod.
 */
package com.alipay.plus.android.tngkit.sdk.rpc;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public enum  TNGEnvironment {
    Dev("dev"),
    Sit("sit"),
    Sandbox("sandbox"),
    Prod("prod"),
    Pre("pre"),
    ;

    public String envName;
    TNGEnvironment(String envName){
        this.envName = envName;
    }

    @NonNull
    public static TNGEnvironment fromString(@Nullable String name){
        if (name == null) return Prod;
        else if(name.equalsIgnoreCase(Dev.envName)) return Dev;
        else if(name.equalsIgnoreCase(Sit.envName)) return Sit;
        else if(name.equalsIgnoreCase(Sandbox.envName)) return Sandbox;
        else if(name.equalsIgnoreCase(Pre.envName)) return Pre;
        else return Prod;
    }
}
