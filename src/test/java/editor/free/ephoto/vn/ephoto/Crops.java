package editor.free.ephoto.vn.ephoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import host.AppHost;

import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/** The user's part in UCrop's screen: the crop the app asked for, made and handed back as Android does. */
public final class Crops {
    private Crops() {
    }

    /** The crop the app asked for: UCrop's activity, started for result. */
    public static Intent request(Activity activity) {
        assertEquals(UCropActivity.class.getName(), shadowOf(AppHost.app()).getNextStartedActivity().getComponent().getClassName());
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, request.requestCode);
        return request.intent;
    }

    /** The cropped picture, 800x600 of one colour, written where UCrop was told and handed back. */
    public static Uri crop(Activity activity, Intent request, int color) throws Exception {
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        AppHost.idle();
        return output;
    }
}
