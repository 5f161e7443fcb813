/*
 * Writes error messages to the Android log under the VideoPlayer tag.
 */
package app.video.texture;

import android.util.Log;

public final class VideoPlayerLog {

    /** Logs the message as an error. */
    public static void error(String message) {
        Log.e("VideoPlayer", message);
    }
}
