/*
 * Stand-in for Baidu location (not served; a device service): gives the device's last known
 * location (LocationManager, GPS then network) with its province, city and district (Geocoder).
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Location client: each {@link #start()} delivers one result to the registered listeners on the
 * main thread, unless {@link #stop()} comes first.
 */
public class LocationClient {

    private final Context mContext;
    private final Geocoder mGeocoder;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mLocOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
        mGeocoder = new Geocoder(mContext, Locale.getDefault());
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public LocationClientOption getLocOption() {
        return mLocOption;
    }

    public void setLocOption(LocationClientOption locOption) {
        mLocOption = locOption;
    }

    /** Looks up the location and posts the result to the listeners. */
    public void start() {
        mStarted = true;
        mMainHandler.post(mLocate);
    }

    /** Drops a result not yet delivered. */
    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mLocate);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            result.locType = BDLocation.TYPE_GPS;
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                result.locType = BDLocation.TYPE_NETWORK;
            }
        } catch (SecurityException e) {
            location = null;
        }
        if (location == null) {
            result.locType = BDLocation.TYPE_FAILED;
            return result;
        }
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        result.radius = location.getAccuracy();
        // LocationManager gives WGS84; no conversion to the requested type is made.
        result.coorType = "wgs84";
        if (Geocoder.isPresent()) {
            try {
                @SuppressWarnings("deprecation")
                List<Address> addresses = mGeocoder.getFromLocation(result.latitude, result.longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.province = address.getAdminArea();
                    result.city = address.getLocality();
                    result.district = address.getSubLocality();
                }
            } catch (IOException e) {
                // No address: the fix is delivered without province, city and district.
            }
        }
        return result;
    }
}
