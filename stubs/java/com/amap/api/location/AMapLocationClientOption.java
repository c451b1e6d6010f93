// Stand-in for the AMap location SDK's AMapLocationClientOption (not served here): only interval,
// once-location and need-address affect the stand-in client; the other settings are accepted and ignored.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationProtocol { HTTP, HTTPS }

    public enum GeoLanguage { DEFAULT }

    public enum AMapLocationPurpose { Sport }

    long interval = 2000;
    boolean once, needAddress = true;

    public void setInterval(long ms) { interval = ms; }

    public void setOnceLocation(boolean b) { once = b; }

    public void setNeedAddress(boolean b) { needAddress = b; }

    public void setLocationMode(AMapLocationMode m) {}

    public void setGpsFirst(boolean b) {}

    public void setHttpTimeOut(long ms) {}

    public void setOnceLocationLatest(boolean b) {}

    public static void setLocationProtocol(AMapLocationProtocol p) {}

    public void setSensorEnable(boolean b) {}

    public void setWifiScan(boolean b) {}

    public void setLocationCacheEnable(boolean b) {}

    public void setGeoLanguage(GeoLanguage l) {}

    public void setLocationPurpose(AMapLocationPurpose p) {}
}
