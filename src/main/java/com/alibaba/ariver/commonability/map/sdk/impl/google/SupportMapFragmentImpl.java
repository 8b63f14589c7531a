/*
 * Wraps a Google SupportMapFragment, created with or without GoogleMapOptions, and exposes its map
 * through getMap. The first getMap call creates an empty GoogleMapImpl and requests the GoogleMap
 * asynchronously. Later calls return that same wrapper, which receives the map when onMapReady
 * fires.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAsyncAMap;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

public class SupportMapFragmentImpl extends GoogleMapSDKNode<SupportMapFragment> implements ISupportMapFragment<SupportMapFragment> {

    protected IAsyncAMap<GoogleMap> mMap;

    public SupportMapFragmentImpl(){
        super(SupportMapFragment.newInstance());
    }

    public SupportMapFragmentImpl(IAMapOptions<GoogleMapOptions> options){
        // options must be non-null, because getSDKNode is called on it.
        super(SupportMapFragment.newInstance(options.getSDKNode()));
    }

    @Override
    public IAMap getMap() {
        if( mMap == null ) {
            // mMap is assigned before getMapAsync, so the callback always finds a wrapper to fill
            // in.
            mMap = new GoogleMapImpl(null);
            mSDKNode.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap.onMapReady(googleMap);
                }
            });
        }

        return mMap;
    }

    @Override
    public SupportMapFragment getSupportMapFragment() {
        return mSDKNode;
    }

}
