/*
 * Connects a Flutter method channel named "dev.fluttercommunity.plus/device_info" to a
 * DeviceInfoCallHandler built from the context's package manager, activity manager and content
 * resolver. The methodChannel field is set on attach and read again on detach, so detach must
 * follow attach.
 */
package app.deviceinfo;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import f8.FlutterPlugin;
import f8.a_2;

import kotlin.jvm.internal.Intrinsics;

import j8.BinaryMessenger;
import j8.MethodChannel;

import java.util.Objects;

public final class DeviceInfoPlugin implements FlutterPlugin {

    public MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(a_2 binding) {
        // Each getClass() call here is only a null check: a null binding, messenger, context or
        // package manager throws NullPointerException before the channel is used.
        binding.getClass();
        BinaryMessenger messenger = binding.c;
        messenger.getClass();
        Context context = binding.a;
        context.getClass();
        methodChannel = new MethodChannel(messenger, "dev.fluttercommunity.plus/device_info");
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // "activity" is the activity service name, so the result is cast to ActivityManager.
        Object systemService = context.getSystemService("activity");
        systemService.getClass();
        ActivityManager activityManager = (ActivityManager) systemService;
        ContentResolver contentResolver = context.getContentResolver();
        DeviceInfoCallHandler methodCallHandler =
                new DeviceInfoCallHandler(packageManager, activityManager, Objects.requireNonNull(contentResolver));
        MethodChannel channel = methodChannel;
        if (channel != null) {
            channel.setMethodCallHandler(methodCallHandler);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
            throw null;
        }
    }

    @Override
    public void onDetachedFromEngine(a_2 binding) {
        binding.getClass();
        MethodChannel methodChannel = this.methodChannel;
        // Clearing the handler stops further calls reaching the handler; if attach never ran, the
        // field is null and an UninitializedPropertyAccessException is thrown.
        if (methodChannel != null) {
            methodChannel.setMethodCallHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
            throw null;
        }
    }

}
