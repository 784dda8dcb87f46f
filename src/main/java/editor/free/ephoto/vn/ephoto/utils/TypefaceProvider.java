package editor.free.ephoto.vn.ephoto.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads fonts from assets/fonts/&lt;name&gt;.ttf and keeps each one, so a font is read once per
 * process.
 */
public class TypefaceProvider {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = typefaces.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}
