// Stand-in for the Flutter engine: the plug-in interface that the engine loads.
package f8;

public interface FlutterPlugin {

    void onAttachedToEngine(a_2 binding);

    void onDetachedFromEngine(a_2 binding);
}
