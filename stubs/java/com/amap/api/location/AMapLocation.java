// Stand-in for the AMap location SDK's AMapLocation (not served here): an android.location.Location
// with an error code (0 = fix), error text, reverse-geocoded address and location type (1 = GPS).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    int errorCode, locationType;
    String errorInfo, address;

    public AMapLocation(Location l) { super(l); }

    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    public String getAddress() { return address; }

    public int getLocationType() { return locationType; }
}
