// Stand-in for the AMap location SDK's AMapLocationClient (not served here): GPS fixes from Android's
// LocationManager (plus the last known one), address from android.location.Geocoder, each handed to
// the listener on the main thread. Without ACCESS_FINE_LOCATION or an enabled GPS provider the
// listener gets one AMapLocation with a non-zero error code.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private static final String GPS = LocationManager.GPS_PROVIDER;
    private final Context ctx;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        ctx = context.getApplicationContext();
        geocoder = new Geocoder(ctx);
    }

    /**
     * Both privacy calls do nothing in this stub and the constructor checks neither; in the AMap
     * SDK they record the user's consent, and creating a client before both have been made throws
     * an exception.
     */
    public static void updatePrivacyShow(Context c, boolean isContains, boolean isShow) {}

    public static void updatePrivacyAgree(Context c, boolean isAgree) {}

    public void setLocationOption(AMapLocationClientOption o) { option = o; }

    public void setLocationListener(AMapLocationListener l) { listener = l; }

    /** May be called from any thread. */
    public synchronized void startLocation() {
        stopLocation();
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        if (ctx.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(12, "no ACCESS_FINE_LOCATION permission");
        } else if (lm == null || !lm.isProviderEnabled(GPS)) {
            fail(13, "no GPS provider enabled");
        } else {
            updates = new LocationListener() {
                @Override public void onLocationChanged(Location l) { fix(l); }
                @Override public void onStatusChanged(String p, int s, Bundle b) {}
                @Override public void onProviderEnabled(String p) {}
                @Override public void onProviderDisabled(String p) {}
            };
            lm.requestLocationUpdates(GPS, option.interval, 0, updates, Looper.getMainLooper());
            Location last = lm.getLastKnownLocation(GPS);
            if (last != null) fix(last);
        }
    }

    public synchronized void stopLocation() {
        if (updates == null) return;
        ((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
        updates = null;
    }

    /** Stops the updates and lets go of the listener. */
    public synchronized void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int code, String info) {
        AMapLocation a = new AMapLocation(new Location(GPS));
        a.errorCode = code;
        a.errorInfo = info;
        deliver(a);
    }

    private void fix(Location l) {
        AMapLocation a = new AMapLocation(l);
        a.locationType = 1;
        a.errorInfo = "success";
        boolean geocode = option.needAddress;
        if (option.once) stopLocation();
        new Thread(() -> { // Geocoder blocks, so it runs off the main thread
            if (geocode) try {
                List<Address> r = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
                if (r != null && !r.isEmpty()) a.address = r.get(0).getAddressLine(0);
            } catch (Exception ignored) {
            }
            deliver(a);
        }).start();
    }

    private void deliver(AMapLocation a) {
        main.post(() -> {
            if (listener != null) listener.onLocationChanged(a);
        });
    }
}
