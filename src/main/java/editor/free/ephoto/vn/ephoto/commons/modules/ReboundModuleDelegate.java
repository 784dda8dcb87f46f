/*
 * Callback that ReboundModule calls when a touch on its view ends with ACTION_UP.
 */
package editor.free.ephoto.vn.ephoto.commons.modules;

public interface ReboundModuleDelegate {
    void onRelease();
}
