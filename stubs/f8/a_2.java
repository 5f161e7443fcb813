// Stand-in for the Flutter engine: what the engine hands a plug-in when it attaches it.
package f8;

import android.content.Context;

import j8.BinaryMessenger;

public final class a_2 {

    /** The application context. */
    public final Context a;
    public final BinaryMessenger c;

    public a_2(Context context, BinaryMessenger messenger) {
        a = context;
        c = messenger;
    }
}
