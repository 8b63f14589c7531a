/*
 * Reads and replaces a View's click listener through reflection on View's mListenerInfo field and
 * the mOnClickListener field of View$ListenerInfo. The singleton resolves these fields once in its
 * constructor. Any lookup failure leaves the field null, and the accessors then return null or do
 * nothing. The public get and set methods go through the ListenerInfo path only.
 */
package com.alipay.iap.android.aplog.track.utils;

import android.view.View;

import java.lang.reflect.Field;

public class TouchTrackReflector {

    private static TouchTrackReflector instance;

    Class<?> viewClass = null;
    /**
     * Not assigned in the constructor, so while it stays null the direct accessors return null or
     * do nothing.
     */
    Field directClickListenerField = null;
    Field listenerInfoField = null;
    Class<?> listenerInfoClass = null;
    Field clickListenerField = null;
    /**
     * Created on the first call, with no locking.
     */
    public static TouchTrackReflector getInstance() {
        if (instance == null) {
            instance = new TouchTrackReflector();
        }
        return instance;
    }
    private TouchTrackReflector() {
        try {
            viewClass = Class.forName("android.view.View");
        } catch (ClassCastException cce) {
        } catch (ClassNotFoundException cnfe) {
        }
        if (viewClass != null) {
            try {
                // If this field is missing, both public methods return null or do nothing, even
                // when the ListenerInfo class is found.
                listenerInfoField = viewClass.getDeclaredField("mListenerInfo");
                listenerInfoField.setAccessible(true);
            } catch (NoSuchFieldException nsfe) {
            }
        }
        if (viewClass != null) {
            try {
                listenerInfoClass = Class.forName("android.view.View$ListenerInfo");
                clickListenerField = listenerInfoClass.getDeclaredField("mOnClickListener");
                clickListenerField.setAccessible(true);
            } catch (NoSuchFieldException nsfe) {
            } catch (ClassNotFoundException cnfe) {
            }
        }
    }

    private View.OnClickListener getDirectClickListener(View v) {
        if (directClickListenerField == null) {
            return null;
        }
        try {
            return (View.OnClickListener) directClickListenerField.get(v);
        } catch (IllegalAccessException iae) {
        }
        return null;
    }

    private View.OnClickListener getListenerInfoClickListener(View v) {
        if (listenerInfoField == null || clickListenerField == null) {
            return null;
        }
        try {
            // A view that has no listener info object yet yields null here, and no click listener
            // is read.
            Object listenerInfo = listenerInfoField.get(v);
            if (listenerInfo != null) {
                return (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (IllegalAccessException iae) {
        }
        return null;
    }


    private void setDirectClickListener(View v, View.OnClickListener l) {
        if (directClickListenerField == null || v == null) {
            return;
        }
        try {
            directClickListenerField.setAccessible(true);
            directClickListenerField.set(v, l);
        } catch (IllegalAccessException iae) {
        }
    }

    /**
     * When the view has no listener info object, nothing is stored, so the new listener is
     * silently not installed.
     */
    private void setListenerInfoClickListener(View v, View.OnClickListener l) {
        if (listenerInfoField == null || clickListenerField == null || v == null) {
            return;
        }
        try {
            Object listenerInfo = listenerInfoField.get(v);
            if (listenerInfo != null) {
                clickListenerField.setAccessible(true);
                clickListenerField.set(listenerInfo, l);
            }
        } catch (IllegalAccessException iae) {
        }
    }

    public View.OnClickListener getClickListener(View v) {
            return getListenerInfoClickListener(v);
    }
    public void setClickListener(View v, View.OnClickListener l) {
            setListenerInfoClickListener(v, l);
    }
}
