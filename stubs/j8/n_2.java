// Stand-in for the Flutter engine: a channel's method call handler.
package j8;

public interface n_2 {

    void onMethodCall(m call, o_2 result);
}
