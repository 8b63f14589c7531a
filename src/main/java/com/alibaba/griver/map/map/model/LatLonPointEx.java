/*
 * Holds a map point plus the data needed to draw it as a marker: two bitmaps, title and snippet
 * text, an opaque extra object, and flags for showing an info window and for dragging. The
 * coordinates live in the LatLonPoint superclass, and this type adds only plain fields with
 * getters and setters and no logic of its own.
 */
package com.alibaba.griver.map.map.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LatLonPointEx extends LatLonPoint implements Serializable
{
    private static final long serialVersionUID = 5744163698640426769L;

    private Bitmap            clickIcon;
    /**
     * Arbitrary payload carried along with the point; nothing in this class reads or inspects it.
     */
    private Object            ext;
    private Bitmap            icon;
    private String            snippet;
    private String            title;
    /**
     * Defaults: an info window is shown and the marker cannot be dragged until a setter changes
     * these.
     */
    private boolean           showInfoWindow   = true;
    private boolean           draggable        = false;

    public LatLonPointEx()
    {
        super();
    }

    public Bitmap getClickIcon()
    {
        return clickIcon;
    }

    public Object getExt()
    {
        return ext;
    }

    public Bitmap getIcon()
    {
        return icon;
    }

    public String getSnippet()
    {
        return snippet;
    }

    public String getTitle()
    {
        return title;
    }

    public boolean isDraggable()
    {
        return draggable;
    }

    public boolean isShowInfoWindow()
    {
        return showInfoWindow;
    }

    public void setClickIcon( Bitmap clickIcon )
    {
        this.clickIcon = clickIcon;
    }

    public void setDraggable( boolean draggable )
    {
        this.draggable = draggable;
    }

    public void setExt( Object ext )
    {
        this.ext = ext;
    }

    public void setIcon( Bitmap icon )
    {
        this.icon = icon;
    }

    @Deprecated
    public void setShowInfoWindow( boolean showInfoWindow )
    {
        this.showInfoWindow = showInfoWindow;
    }

    public void setSnippet( String snippet )
    {
        this.snippet = snippet;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    /**
     * Passes latitude first and longitude second to the superclass, so callers must keep that
     * order.
     */
    public LatLonPointEx( double latitude, double longitude )
    {
        super( latitude, longitude );
    }

}
