/*
 * Shows the privacy policy page in the inherited web view, with the page address built from the
 * device's location and language.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class PrivacyPolicyActivity extends BaseWebViewActivity {

    /**
     * This screen enters from the right, unlike the other screens here, which enter from the left.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }

    private final String logTag = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AndroidUtils supplies the device location and language, which are added to the page
        // address as query parameters before it is loaded.
        String url = "http://api.sample.example/policy.html?location="+ AndroidUtils.getLocation(this)+"&language="+AndroidUtils.getLanguage(this);
        LogUtils.debug(logTag, "url: "+url);

        loadUrl(url);
        setTitleText(getString(R.string.privary));
    }
}
