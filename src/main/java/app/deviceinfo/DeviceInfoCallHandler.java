/*
 * Answers the device info method channel. onMethodCall checks the method name, then builds a map
 * of Build constants, a nested version map, the system feature names, the low-RAM flag and a
 * device name, and hands that map to the result once. The three services come in through the
 * constructor and are read again on every call, so each answer shows the system's state at that
 * moment; nothing is kept between calls.
 */
package app.deviceinfo;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import j8.m;
import j8.n_2;
import j8.o_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Answers the device info channel's "getDeviceInfo" with what Build and the system services tell. */
public final class DeviceInfoCallHandler implements n_2 {

    public final PackageManager packageManager;
    public final ActivityManager activityManager;
    public final ContentResolver contentResolver;

    public DeviceInfoCallHandler(PackageManager packageManager, ActivityManager activityManager,
                                 ContentResolver contentResolver) {
        this.packageManager = packageManager;
        this.activityManager = activityManager;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onMethodCall(m call, o_2 result) {
        // Any other method name is answered with result.b(), which the plug-in test reads as
        // notImplemented; returning early means the map is never built for it.
        if (!call.a.equals("getDeviceInfo")) {
            result.b();
            return;
        }
        Map<String, Object> info = new HashMap<>();
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("product", Build.PRODUCT);
        info.put("board", Build.BOARD);
        info.put("hardware", Build.HARDWARE);
        info.put("id", Build.ID);
        info.put("fingerprint", Build.FINGERPRINT);
        Map<String, Object> version = new HashMap<>();
        version.put("sdkInt", Build.VERSION.SDK_INT);
        version.put("release", Build.VERSION.RELEASE);
        info.put("version", version);
        List<String> features = new ArrayList<>();
        // Null when the system lists no features.
        FeatureInfo[] available = packageManager.getSystemAvailableFeatures();
        // An empty array stands in for null, so the loop needs no separate branch; with no
        // features the key still holds an empty list rather than being missing.
        for (FeatureInfo feature : available != null ? available : new FeatureInfo[0]) {
            // A feature without a name stands for the OpenGL ES version, not a feature.
            if (feature.name != null) {
                features.add(feature.name);
            }
        }
        info.put("systemFeatures", features);
        info.put("isLowRamDevice", activityManager.isLowRamDevice());
        String name = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME);
        // Without a DEVICE_NAME setting the model is sent instead, so name is never null.
        info.put("name", name != null ? name : Build.MODEL);
        // The result is answered exactly once, after every key is in the map.
        result.a(info);
    }
}
