/*
 * Exercises the device info plug-in through an in-process messenger under Robolectric. Attaching
 * registers the channel, and each send returns the reply as a k_2 with its status and value.
 * Detaching must leave the channel unanswered.
 */
package app.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.provider.Settings;

import f8.a_2;

import i8.k_2;

import j8.BinaryMessenger;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPluginTest {

    private static final String CHANNEL = "dev.fluttercommunity.plus/device_info";

    private final BinaryMessenger messenger = new BinaryMessenger();
    private final a_2 binding = new a_2(RuntimeEnvironment.getApplication(), messenger);

    @Test
    public void getDeviceInfoAnswersWithTheDeviceMap() {
        new DeviceInfoPlugin().onAttachedToEngine(binding);
        // Without a device name the model stands in for it.
        assertEquals(Build.MODEL, ((Map<?, ?>) messenger.send(CHANNEL, "getDeviceInfo", null).value).get("name"));
        // Writing the global setting through the binding's context makes the next call report it
        // as name.
        Settings.Global.putString(binding.a.getContentResolver(), Settings.Global.DEVICE_NAME, "Bench phone");
        k_2 result = messenger.send(CHANNEL, "getDeviceInfo", null);
        assertEquals("success", result.status);
        Map<?, ?> info = (Map<?, ?>) result.value;
        assertEquals(Build.MODEL, info.get("model"));
        assertEquals(Build.FINGERPRINT, info.get("fingerprint"));
        // sdkInt is compared with the fixed number 35, so this holds only when the emulated SDK
        // level is 35.
        assertEquals(Map.of("sdkInt", 35, "release", Build.VERSION.RELEASE), info.get("version"));
        assertTrue(info.get("systemFeatures") instanceof List);
        assertEquals(false, info.get("isLowRamDevice"));
        assertEquals("Bench phone", info.get("name"));
    }

    @Test
    public void otherMethodIsNotImplementedAndDetachStopsCalls() {
        DeviceInfoPlugin plugin = new DeviceInfoPlugin();
        plugin.onAttachedToEngine(binding);
        // The channel is live, but a method other than getDeviceInfo is refused.
        assertEquals("notImplemented", messenger.send(CHANNEL, "getBatteryLevel", null).status);
        plugin.onDetachedFromEngine(binding);
        // After detach nothing answers, so the reply's status is null instead of success or
        // notImplemented.
        assertNull(messenger.send(CHANNEL, "getDeviceInfo", null).status);
    }
}
