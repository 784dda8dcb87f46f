package editor.free.ephoto.vn.ephoto.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Random;

/**
 * Device and app facts for request headers and layout, plus small helpers.
 */
public class AndroidUtils {
    private static final Random random = new Random();
    private static String versionCode;

    /**
     * Reads the app's version code once; getVersionCode does this itself when it has not run.
     */
    public static void init(Context context) {
        try {
            versionCode = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "0";
        }
    }

    public static String getVersionCode(Context context) {
        if (versionCode == null) {
            init(context);
        }
        return versionCode;
    }

    /**
     * The country of the device's locale, e.g. "VN".
     */
    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * The country code found by the IP location lookup at start-up, or null before it has
     * answered.
     */
    public static String getLocation(Context context) {
        return PrefUtils.getInstance(context).getCountryCode();
    }

    /**
     * The language of the device's locale, e.g. "vi".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The request key sent with a request's timestamp: the lower-case hex MD5 of the package name
     * followed by the timestamp.
     */
    public static String createRequestKey(Context context, String timestamp) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((context.getPackageName() + timestamp).getBytes("UTF-8"));
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform has MD5 and UTF-8.
            throw new IllegalStateException(e);
        }
    }

    public static int dpToPx(Context context, double dp) {
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The activity's display size in pixels: {width, height}.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * The id of the drawable resource with this name, or 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A random int from min to max, both included.
     */
    public static int randomInRange(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
