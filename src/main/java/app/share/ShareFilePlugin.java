/*
 * Serves the Flutter method channel "myshare/media". onAttachedToEngine stores the binding's
 * context and registers this object as the handler, and onMethodCall routes each call by call.a to
 * one of five helpers. Sharing, opening and installing wrap the file in a FileProvider content URI
 * and start an activity. The two gallery saves copy the bytes into shared Pictures or Movies
 * storage under a MyShare folder.
 */
package app.share;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import f8.FlutterPlugin;

import j8.m;
import j8.n_2;
import j8.o_2;
import j8.MethodChannel;

import kotlin.io.ByteStreamsKt;
import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plugin on the "myshare/media" channel: shares, opens and installs files and saves them to the gallery.
 */
public final class ShareFilePlugin implements FlutterPlugin, n_2 {
    /**
     * Created in onAttachedToEngine; onDetachedFromEngine clears its handler but keeps the
     * reference.
     */
    public MethodChannel channel;
    /**
     * Null until onAttachedToEngine runs, yet every helper below uses it for FileProvider, the
     * content resolver or startActivity, so that call must come first.
     */
    public Context context;

    @Override
    public void onAttachedToEngine(f8.a_2 flutterPluginBinding) {
        this.context = flutterPluginBinding.a;
        channel = new MethodChannel(flutterPluginBinding.c, "myshare/media");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(f8.a_2 binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(m call, o_2 result) {
        i8.k_2 r = (i8.k_2) result;
        // Each case follows one pattern. It reads "filePath" and replies r.c with "bad_args" if
        // that is null or empty. Otherwise it runs the helper and replies r.a with its boolean, or
        // r.c with a case-specific code and the exception message if the helper throws. Only the
        // share and open cases read "mimeType", which may be null.
        switch (call.a) {
            case "shareFile":
                String filePath = (String) call.a("filePath");
                if (filePath == null || filePath.isEmpty()) {
                    r.c("bad_args", "filePath is required", null);
                    return;
                }
                try {
                    boolean ok = shareFile(new File(filePath), (String) call.a("mimeType"));
                    r.a(ok);
                } catch (Exception e) {
                    // This also covers the IllegalArgumentException from
                    // FileProvider.getUriForFile when the file lies outside the provider's
                    // configured paths.
                    r.c("share_failed", e.getMessage(), null);
                }
                return;

            case "openFileWithOtherApp":
                filePath = (String) call.a("filePath");
                if (filePath == null || filePath.isEmpty()) {
                    r.c("bad_args", "filePath is required", null);
                    return;
                }
                try {
                    boolean ok = openFileWithOtherApp(new File(filePath), (String) call.a("mimeType"));
                    r.a(ok);
                } catch (Exception e) {
                    r.c("open_failed", e.getMessage(), null);
                }
                return;

            case "saveImageToGallery":
                filePath = (String) call.a("filePath");
                if (filePath == null || filePath.isEmpty()) {
                    r.c("bad_args", "filePath is required", null);
                    return;
                }
                try {
                    boolean ok = saveImageToGallery(new File(filePath));
                    r.a(ok);
                } catch (Exception e) {
                    r.c("save_failed", e.getMessage(), null);
                }
                return;

            case "saveVideoToGallery":
                filePath = (String) call.a("filePath");
                if (filePath == null || filePath.isEmpty()) {
                    r.c("bad_args", "filePath is required", null);
                    return;
                }
                try {
                    boolean ok = saveVideoToGallery(new File(filePath));
                    r.a(ok);
                } catch (Exception e) {
                    r.c("save_failed", e.getMessage(), null);
                }
                return;

            case "installApk":
                filePath = (String) call.a("filePath");
                if (filePath == null || filePath.isEmpty()) {
                    r.c("bad_args", "filePath is required", null);
                    return;
                }
                try {
                    boolean ok = installApk(new File(filePath));
                    r.a(ok);
                } catch (Exception e) {
                    r.c("install_failed", e.getMessage(), null);
                }
                return;

            default:
                // Any other value of call.a ends in r.b().
                r.b();
        }
    }

    /**
     * Returns false without starting anything when the file is missing or no activity handles the
     * chooser; true only means the chooser was started, not that anything was shared.
     */
    public final boolean shareFile(File file, String mimeType) {
        if (!file.exists()) {
            return false;
        }

        if (mimeType == null || StringsKt.isBlank(mimeType) || mimeType.equals("application/octet-stream")) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = FilesKt.getExtension(file).toLowerCase(java.util.Locale.ROOT);
            mimeType = mime.getMimeTypeFromExtension(ext);
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }

        // getUriForFile needs this authority to belong to a FileProvider the app declares, and the
        // file to sit under one of its paths; otherwise it throws IllegalArgumentException, which
        // onMethodCall reports as "share_failed".
        Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".myshare_media.fileprovider",
                file
        );

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage access of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Intent chooser = Intent.createChooser(shareIntent, null);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK, so the flag goes on the chooser, the intent actually started.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    /**
     * Applies the same existence check and MIME fallback as shareFile, but starts ACTION_VIEW on
     * the file directly instead of through a chooser; false means the file is missing or no app
     * can view that type.
     */
    public final boolean openFileWithOtherApp(File file, String mimeType) {
        if (!file.exists()) {
            return false;
        }

        if (mimeType == null || StringsKt.isBlank(mimeType) || mimeType.equals("application/octet-stream")) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String ext = FilesKt.getExtension(file).toLowerCase(java.util.Locale.ROOT);
            mimeType = mime.getMimeTypeFromExtension(ext);
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }

        Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".myshare_media.fileprovider",
                file
        );

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    /**
     * Returns false when the source is missing or the media store gives no row or stream. I/O
     * errors propagate to onMethodCall as "save_failed". An extension the map does not know is
     * saved as "image/jpeg".
     */
    public final boolean saveImageToGallery(File srcFile) throws IOException {
        if (!srcFile.exists()) {
            return false;
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = FilesKt.getExtension(srcFile).toLowerCase(java.util.Locale.ROOT);
        String mimeType = mime.getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }

        // Android 10 (Q) and newer write through MediaStore into Pictures/MyShare via
        // RELATIVE_PATH; older releases write a plain file into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/MyShare"
            );

            Uri uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values
            );
            if (uri == null) {
                return false;
            }

            // try-with-resources closes the output stream on every path, including the early false
            // return and a failed copy.
            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                if (os == null) {
                    return false;
                }
                try (InputStream is = new FileInputStream(srcFile)) {
                    ByteStreamsKt.copyTo(is, os, ConstantsKt.DEFAULT_BUFFER_SIZE);
                }
                return true;
            }
        } else {
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // below throws FileNotFoundException, which is an IOException.
            File outDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "MyShare"
            );
            //noinspection ResultOfMethodCallIgnored
            outDir.mkdirs();

            // Keeps the source file name, so an existing file of that name in MyShare is
            // overwritten.
            File outFile = new File(outDir, srcFile.getName());
            try (InputStream is = new FileInputStream(srcFile);
                 OutputStream os = new FileOutputStream(outFile)) {
                ByteStreamsKt.copyTo(is, os, ConstantsKt.DEFAULT_BUFFER_SIZE);
            }

            // Asks the media scanner to index the new file so galleries list it; with a null
            // callback the method returns true without waiting for the scan.
            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, new String[]{mimeType}, null);
            return true;
        }
    }

    /**
     * Follows the same flow as saveImageToGallery, but saves into Movies/MyShare with "video/mp4"
     * as the fallback type, and on Q and newer the row stays pending until the copy ends.
     */
    public final boolean saveVideoToGallery(File srcFile) throws IOException {
        if (!srcFile.exists()) {
            return false;
        }

        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String ext = FilesKt.getExtension(srcFile).toLowerCase(java.util.Locale.ROOT);
        String mimeType = mime.getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            mimeType = "video/mp4";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, srcFile.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_MOVIES + "/MyShare"
            );
            // IS_PENDING 1 keeps other apps from seeing the video while its bytes are still being
            // written.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);

            Uri uri = context.getContentResolver().insert(
                    MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values
            );
            if (uri == null) {
                return false;
            }

            try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                if (os == null) {
                    return false;
                }
                try (InputStream is = new FileInputStream(srcFile)) {
                    ByteStreamsKt.copyTo(is, os, ConstantsKt.DEFAULT_BUFFER_SIZE);
                }
            }

            // Clearing first makes the update change only IS_PENDING; this is reached only when
            // the copy closes without throwing, and otherwise the exception goes to onMethodCall
            // with the row still pending.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, values, null, null);
            return true;
        } else {
            File outDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                    "MyShare"
            );
            //noinspection ResultOfMethodCallIgnored
            outDir.mkdirs();

            File outFile = new File(outDir, srcFile.getName());
            try (InputStream is = new FileInputStream(srcFile);
                 OutputStream os = new FileOutputStream(outFile)) {
                ByteStreamsKt.copyTo(is, os, ConstantsKt.DEFAULT_BUFFER_SIZE);
            }

            MediaScannerConnection.scanFile(context, new String[]{outFile.getAbsolutePath()}, new String[]{mimeType}, null);
            return true;
        }
    }

    /**
     * Opens the APK with the system's package handler through a content URI; true means the
     * activity started, not that the installation took place.
     */
    public final boolean installApk(File apkFile) {
        if (!apkFile.exists()) {
            return false;
        }

        Uri uri = FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".myshare_media.fileprovider",
                apkFile
        );

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A fixed APK MIME type is used, so unlike in the share and open paths the file's
        // extension plays no part.
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION
        );
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }
}
