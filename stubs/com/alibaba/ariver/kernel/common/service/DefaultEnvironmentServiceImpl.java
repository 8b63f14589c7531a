// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.service;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.griver.base.common.env.GriverEnv;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/** RVEnvironmentService when the host registers none: the container's application context. */
public class DefaultEnvironmentServiceImpl implements RVEnvironmentService {
    @Override
    public Application getApplicationContext() {
        return GriverEnv.getApplicationContext();
    }

    @Override
    public String getProductVersion() {
        Context context = getApplicationContext();
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public WeakReference<Activity> getTopActivity() {
        Reference<Activity> top = GriverEnv.getTopActivity();
        return top == null ? null : new WeakReference<>(top.get());
    }
}
