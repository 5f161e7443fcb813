package q2;

import android.util.Log;

public final class b_2 {

    /** Logs the message as an error. */
    public static void l(String message) {
        Log.e("VideoPlayer", message);
    }
}
