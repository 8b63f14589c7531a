/*
 * Fetches a route from the Google Directions web service with a blocking HTTP GET and returns the
 * raw JSON body as a string. The single static method builds the query from the travel mode, end
 * points, optional waypoints and key, and reads the body only on status 200. Otherwise it returns
 * an empty string, and any exception is logged rather than thrown.
 */
package com.alibaba.griver.map.embedview.mapbiz.core.controller;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.map.map.model.LatLonPoint;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class GoogleMapRouteSearchUtil {

    private static final String TAG = "GoogleMapRouteSearchUtil";
    private static final String URL_DIRECTIONS_API = "https://maps.googleapis.com/maps/api/directions/json";
    /**
     * Holds 10 * 1000 = 10000, which setConnectTimeout reads as milliseconds, so ten seconds.
     */
    private static final int URL_CONNECT_TIMEOUT_SECOND = 10 * 1000;

	public static String requestRouteSearchGet(@NonNull String mode, @NonNull LatLonPoint origin, @NonNull LatLonPoint destination,
									   @Nullable String waypoint, @NonNull String key) {
		Uri.Builder builder = Uri.parse(URL_DIRECTIONS_API).buildUpon()
				.appendQueryParameter("origin", origin.toString())
				.appendQueryParameter("destination", destination.toString())
				.appendQueryParameter("sensor", "false")
				.appendQueryParameter("mode", mode);
		// Without waypoints the parameter is left out entirely.
		if (waypoint != null) {
			builder.appendQueryParameter("waypoints", waypoint);
		}
		// logged form of the request, without the api key
		Uri logUri = builder.build();
		Uri uri = builder.appendQueryParameter("key", key).build();

		BufferedReader streamReader = null;
		HttpURLConnection connection = null;
		InputStream stream = null;
		// Stays empty unless a 200 body is fully read, so callers get "" on any failure.
		String routeRespJson = "";
		try {
			URL realUrl = new URL(uri.toString());
			GriverLogger.d(TAG, "before requestRouteSearchGet, url = " + logUri);
			connection = (HttpURLConnection) realUrl.openConnection();
			connection.setConnectTimeout(URL_CONNECT_TIMEOUT_SECOND);
			connection.setRequestMethod("GET");
			connection.connect();

			int resCode = connection.getResponseCode();
			if (resCode == 200) {
				stream = connection.getInputStream();
				streamReader = new BufferedReader(new InputStreamReader(stream));
				StringBuffer buffer = new StringBuffer();
				String line;
				// readLine drops line terminators, so a multi-line JSON body is joined into one
				// line.
				while ((line = streamReader.readLine()) != null) {
					buffer.append(line);
				}
				routeRespJson = buffer.toString();
			}
		} catch (Throwable e) {
			RVLogger.e(TAG, e);
		} finally {
			// Each close has its own try, so one failing close does not skip the others or the
			// disconnect.
			if (stream != null) {
				try {
					stream.close();
				} catch (Throwable t) {
					RVLogger.d(TAG, t.toString());
				}
			}
			if (streamReader != null) {
				try {
					streamReader.close();
				} catch (Throwable t) {
					RVLogger.d(TAG, t.toString());
				}
			}
			try {
				if (connection != null) {
					connection.disconnect();
				}
			} catch (Throwable t) {
				RVLogger.d(TAG, t.toString());
			}
		}
		RVLogger.d(TAG, "get routeRespJson = " + routeRespJson);
		return routeRespJson;
	}
}
