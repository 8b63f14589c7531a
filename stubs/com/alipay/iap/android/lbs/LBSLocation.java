// Stand-in for the IAP location SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.iap.android.lbs;

/** A location fix, or the reason there is none (errorCode). */
public class LBSLocation {
    private double latitude;
    private double longitude;
    private float accuracy;
    private String type;
    private long time;
    private long timeCost;
    private int errorCode;

    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public float getAccuracy() { return accuracy; }
    public void setAccuracy(float accuracy) { this.accuracy = accuracy; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public long getTimeCost() { return timeCost; }
    public void setTimeCost(long timeCost) { this.timeCost = timeCost; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
}
