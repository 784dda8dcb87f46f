package ly.img.android.sdk.exif.modes;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;

/** Stand-in for the photo-editor SDK's ExifModeCopyAll (the real SDK is not served): copies every EXIF tag of the source image into the saved one. */
public class ExifModeCopyAll implements Serializable {

    public void copy(String sourcePath, String outputPath) throws IOException {
        ExifInterface source = new ExifInterface(sourcePath);
        ExifInterface output = new ExifInterface(outputPath);
        for (Field field : ExifInterface.class.getFields()) {
            if (field.getName().startsWith("TAG_") && field.getType() == String.class) {
                try {
                    String tag = (String) field.get(null);
                    String value = source.getAttribute(tag);
                    if (value != null) {
                        output.setAttribute(tag, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        output.saveAttributes();
    }
}
