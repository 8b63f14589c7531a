// Stand-in for Google Mobile Ads (play-services-ads is not served): the video or image of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
