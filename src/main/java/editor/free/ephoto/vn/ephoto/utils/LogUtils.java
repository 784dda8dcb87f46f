package editor.free.ephoto.vn.ephoto.utils;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log, one per level the app writes at.
 */
public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void verbose(String tag, String message) {
        Log.v(tag, message);
    }
}
