/*
 * Drives the plug-ins the way the engine would, under Robolectric. One messenger and one binding
 * serve both plug-ins, so each call is routed by its channel name. The test asks for the device
 * info, then shares a file it first writes into the app's files folder. Last, it starts a texture
 * video player whose events go straight to standard output.
 */
package app;

import android.app.Application;

import app.deviceinfo.DeviceInfoPlugin;
import app.share.ShareFilePlugin;
import app.video.texture.TextureVideoPlayer;

import f8.a_2;

import i8.k_2;

import io.flutter.view.TextureRegistry;

import j8.BinaryMessenger;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import o0.z_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import r0.m0_2;

import r8.x_2;

import s8.e_2;

/** The example: does the Flutter engine's part, attaching the plug-ins and starting a video, and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BinaryMessenger messenger = new BinaryMessenger();
        a_2 binding = new a_2(app, messenger);
        new DeviceInfoPlugin().onAttachedToEngine(binding);
        new ShareFilePlugin().onAttachedToEngine(binding);

        k_2 info = messenger.send("dev.fluttercommunity.plus/device_info", "getDeviceInfo", null);
        System.out.println("getDeviceInfo: " + info.status + " " + info.value);

        File file = new File(app.getFilesDir(), "hello.txt");
        Files.writeString(file.toPath(), "Hello from the example");
        // The file sits in the app's files folder, one of the folders the share plug-in can turn
        // into a content URI.
        k_2 share = messenger.send("myshare/media", "shareFile", Map.of("filePath", file.getPath()));
        System.out.println("shareFile: " + share.status + " " + share.value);

        x_2 events = new x_2();
        // Because the sink is set before the player exists, no event waits in the queue; each is
        // printed as it arrives.
        events.a.setSink(event -> System.out.println("video event: " + event));
        new TextureVideoPlayer(events, new z_2(), new m0_2("file:///sample.mp4", 1280, 720, 90, 12000),
                new TextureRegistry.SurfaceProducer() {
                    @Override
                    public boolean handlesCropAndRotation() {
                        return false;
                    }

                    @Override
                    public void release() {
                    }
                }, new e_2());
    }
}
