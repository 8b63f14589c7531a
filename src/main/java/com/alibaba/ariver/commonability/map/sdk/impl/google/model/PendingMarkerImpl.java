/*
 * Stands in for a marker that may not exist yet: it starts with no underlying marker and, until
 * onMarkerReady supplies one, turns each mutating call (the setters, showing or hiding the info
 * window, startAnimation, remove and destroy) into a Runnable kept in mPendingActions.
 * onMarkerReady binds the real marker, replays those Runnables in the order they were queued and
 * then empties the list. After binding, the same calls go straight to the marker. Getters are
 * never queued: before binding they return fixed defaults (null, 0, false or an empty list), so a
 * value set early cannot be read until the marker is bound and the queue has run.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 初始化时可能并没有真正创建Marker，所以使用绑定的方式
 */
public class PendingMarkerImpl extends GoogleMapSDKNode<IMarker> implements IMarker<IMarker> {
    /**
     * Deferred calls, kept in call order. A CopyOnWriteArrayList iterates over a snapshot, so the
     * replay loop in onMarkerReady does not throw ConcurrentModificationException if the list
     * changes while it runs.
     */
    protected List<Runnable> mPendingActions = new CopyOnWriteArrayList<>();

    public PendingMarkerImpl() {
        // Passes null so the wrapper starts unbound; isMarkerReady stays false until onMarkerReady
        // is called.
        super(null);
    }

    /**
     * Binds the real marker and drains the queue. Example: calling setPosition(p) and then
     * setVisible(true) before binding leaves two Runnables; onMarkerReady(m) runs
     * m.setPosition(p), then m.setVisible(true), and then clears the list.
     */
    public void onMarkerReady(IMarker marker) {
        // Assigned before the replay so that each Runnable's own null check passes, and so that
        // any wrapper call made during the replay goes straight to the marker instead of being
        // queued again.
        mSDKNode = marker;
        if (mPendingActions.size() != 0) {
            for (Runnable action : mPendingActions) {
                action.run();
            }
            // Cleared only after every action has run, so a later onMarkerReady call finds an
            // empty list and does not apply these actions a second time.
            mPendingActions.clear();
        }
    }

    /**
     * Ready means only that a marker has been bound; nothing here tracks whether that marker was
     * later removed or destroyed.
     */
    public boolean isMarkerReady() {
        return mSDKNode != null;
    }

    @Override
    public void destroy() {
        // The same Runnable serves both paths, which is why it checks mSDKNode itself. It runs at
        // once when a marker is bound and is queued otherwise. Every mutating method below follows
        // this pattern.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.destroy();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","destroy: marker is not ready");
            // A queued destroy keeps its place in call order, and actions queued after it are
            // replayed after it.
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public List<IBitmapDescriptor> getIcons() {
        if (null != mSDKNode) {
            return mSDKNode.getIcons();
        }
        // Returns a new empty list rather than null when unbound, so callers can iterate over the
        // result without a null check.
        return new ArrayList<>();
    }

    @Override
    public String getId() {
        if (null != mSDKNode) {
            return mSDKNode.getId();
        }
        return null;
    }

    @Override
    public Object getObject() {
        if (null != mSDKNode) {
            return mSDKNode.getObject();
        }
        return null;
    }

    @Override
    public ILatLng getPosition() {
        if (null != mSDKNode) {
            return mSDKNode.getPosition();
        }
        return null;
    }

    @Override
    public float getRotateAngle() {
        return 0;
    }

    @Override
    public String getSnippet() {
        if (null != mSDKNode) {
            return mSDKNode.getSnippet();
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (null != mSDKNode) {
            return mSDKNode.getTitle();
        }
        return null;
    }

    @Override
    public float getZIndex() {
        if (null != mSDKNode) {
            return mSDKNode.getZIndex();
        }
        // An unbound marker reports 0 here even if setZIndex was already called, because that call
        // is still waiting in the queue.
        return 0;
    }

    @Override
    public void hideInfoWindow() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.hideInfoWindow();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","hideInfoWindow: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public boolean isInfoWindowShown() {
        if (null != mSDKNode) {
            return mSDKNode.isInfoWindowShown();
        }
        // Reports false until a marker is bound, even if showInfoWindow has already been queued.
        return false;
    }

    @Override
    public boolean isVisible() {
        if (null != mSDKNode) {
            return mSDKNode.isVisible();
        }
        // Reports false before binding even after a queued setVisible(true); the value comes only
        // from the bound marker.
        return false;
    }

    @Override
    public void remove() {
        // Like destroy, a queued remove is replayed in call order, so setters queued after it are
        // applied afterwards to the removed marker.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.remove();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","remove: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    /**
     * Like the other setters, anchor changes are queued, so an anchor set before binding is
     * applied once the marker is bound.
     */
    @Override
    public void setAnchor(float anchorU, float anchorV) {
        // anchorU and anchorV are captured when the Runnable is created, so the replay applies the
        // values from this call and not from any later call.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setAnchor(anchorU, anchorV);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setAnchor: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setAnimation(IAnimation animation) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setAnimation(animation);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setAnimation: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setFlat(boolean flat) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setFlat(flat);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setFlat: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setIcon(IBitmapDescriptor icon) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setIcon(icon);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setIcon: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setObject(Object object) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setObject(object);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setObject: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setPosition(ILatLng pos) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setPosition(pos);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setPosition: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        // x and y are captured as given and passed to the marker unchanged when the call runs.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setPositionByPixels(x, y);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setPositionByPixels: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setRotateAngle(float rotate) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setRotateAngle(rotate);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setRotateAngle: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setSnippet(String snippet) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setSnippet(snippet);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setSnippet: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setTitle(String title) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setTitle(title);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setTitle: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setVisible(visible);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setVisible: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.setZIndex(zIndex);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","setZIndex: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    @Override
    public void showInfoWindow() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.showInfoWindow();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","showInfoWindow: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

    /**
     * If setAnimation and then startAnimation are called before binding, the replay keeps that
     * order, so the animation is set before it is started.
     */
    @Override
    public void startAnimation() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (null != mSDKNode) {
                    mSDKNode.startAnimation();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.d("PendingMarkerImpl","startAnimation: marker is not ready");
            mPendingActions.add(runnable);
        }else {
            runnable.run();
        }
    }

}
