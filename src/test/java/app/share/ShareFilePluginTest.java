/*
 * Exercises the share plug-in's five channel methods under Robolectric, each taking filePath and
 * mimeType arguments. Sharing, opening and installing must start an activity whose intent carries
 * a content URI from the app's FileProvider, built from files or cache plus the file name. The
 * gallery methods must leave a MediaStore row under MyShare with the file's bytes copied in. A
 * missing file answers false, and an empty or null path answers the bad_args error. A file outside
 * the provider's folders gives an error code that depends on the method, and no activity is
 * started.
 */
package app.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import f8.a_2;

import i8.k_2;

import j8.BinaryMessenger;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareFilePluginTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BinaryMessenger messenger = new BinaryMessenger();

    @Before
    public void attach() throws Exception {
        // Each test has new app folders, while FileProvider keeps the folders it first read in a static cache.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // A fresh binding for every test wires the plug-in to this test's messenger.
        new ShareFilePlugin().onAttachedToEngine(new a_2(app, messenger));
    }

    private File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // The content is "bytes of " plus the name, so the bytes copied into a gallery row can be
        // compared with it.
        Files.write(file.toPath(), ("bytes of " + name).getBytes());
        return file;
    }

    private k_2 call(String method, Object filePath, String mimeType) {
        Map<String, Object> arguments = new HashMap<>();
        // A HashMap is used because Map.of would reject the null values these calls pass.
        arguments.put("filePath", filePath);
        arguments.put("mimeType", mimeType);
        return messenger.send("myshare/media", method, arguments);
    }

    private Intent started() {
        // Each call takes the next started activity off the queue; null means none was started.
        return shadowOf(app).getNextStartedActivity();
    }

    private static Uri contentUri(String path) {
        // Builds the URI the tests expect: the provider authority, then the root name and the file
        // name, as in files/photo.PNG.
        return Uri.parse("content://app.program.myshare_media.fileprovider/" + path);
    }

    /** The gallery row of that name: its folder, its pending flag and its bytes. */
    private String[] galleryRow(Uri collection, String name) throws Exception {
        // Looks the row up by display name in the given collection and fails the test if there is
        // none.
        try (Cursor row = app.getContentResolver().query(collection, null,
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{name}, null)) {
            assertTrue(row.moveToFirst());
            // Appending the row's _id to the collection gives the item URI that the bytes are read
            // through.
            Uri item = ContentUris.withAppendedId(collection, row.getLong(row.getColumnIndexOrThrow("_id")));
            try (InputStream in = app.getContentResolver().openInputStream(item)) {
                return new String[]{row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)),
                        row.getString(row.getColumnIndexOrThrow(MediaStore.MediaColumns.IS_PENDING)),
                        new String(in.readAllBytes())};
            }
        }
    }

    @Test
    public void shareFileStartsAChooserAroundTheSend() throws Exception {
        // The upper-case extension PNG still yields image/png when no type is given.
        assertEquals(true, call("shareFile", file(app.getFilesDir(), "photo.PNG").getPath(), null).value);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(contentUri("files/photo.PNG"), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        // Masking keeps only the read grant, so other flags on the intent don't affect the check.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A generic type is replaced from the extension, and an unknown extension gives */*; a given type stays.
        call("shareFile", file(app.getFilesDir(), "data.unknownext").getPath(), "application/octet-stream");
        assertEquals("*/*", started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getType());
        call("shareFile", file(app.getFilesDir(), "notes.png").getPath(), "text/plain");
        assertEquals("text/plain", started().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getType());
    }

    @Test
    public void openFileWithOtherAppStartsAView() throws Exception {
        assertEquals(true, call("openFileWithOtherApp", file(app.getCacheDir(), "report.pdf").getPath(), "application/pdf").value);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // A file in the cache folder maps to the cache root in the URI.
        assertEquals(contentUri("cache/report.pdf"), view.getData());
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void saveImageToGalleryWritesAPicturesRow() throws Exception {
        assertEquals(true, call("saveImageToGallery", file(app.getCacheDir(), "photo.jpg").getPath(), null).value);
        // IS_PENDING reads 0, so the row is no longer pending when the call returns.
        assertArrayEquals(new String[]{"Pictures/MyShare", "0", "bytes of photo.jpg"},
                galleryRow(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "photo.jpg"));
    }

    @Test
    public void saveVideoToGalleryWritesAPublishedMoviesRow() throws Exception {
        assertEquals(true, call("saveVideoToGallery", file(app.getFilesDir(), "clip.mp4").getPath(), null).value);
        assertArrayEquals(new String[]{"Movies/MyShare", "0", "bytes of clip.mp4"},
                galleryRow(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "clip.mp4"));
    }

    @Test
    public void installApkStartsAPackageView() throws Exception {
        // Even a .bin file is sent with the package archive type.
        assertEquals(true, call("installApk", file(app.getCacheDir(), "update.bin").getPath(), null).value);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(contentUri("cache/update.bin"), view.getData());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    @Test
    public void errorPaths() throws Exception {
        String[] methods = {"shareFile", "openFileWithOtherApp", "saveImageToGallery", "saveVideoToGallery", "installApk"};
        for (String method : methods) {
            // A path to a file that doesn't exist answers false rather than an error.
            assertEquals(false, call(method, new File(app.getFilesDir(), "missing.png").getPath(), null).value);
            // An empty path and a null one are both rejected with the bad_args code.
            assertEquals("bad_args", call(method, "", null).code);
            assertEquals("bad_args", call(method, null, null).code);
        }
        // The provider's folders are files/ and cache/: a file beside them has no content URI.
        String outside = file(app.getDataDir(), "outside.png").getPath();
        assertEquals("share_failed", call("shareFile", outside, null).code);
        assertEquals("open_failed", call("openFileWithOtherApp", outside, null).code);
        assertEquals("install_failed", call("installApk", outside, null).code);
        // None of the failing calls may have started an activity.
        assertNull(started());
        // An unknown method gets notImplemented whatever its arguments.
        assertEquals("notImplemented", call("printFile", outside, null).status);
    }
}
