/*
 * Shows the about page in the web view that BaseWebViewActivity sets up, building its address from
 * the device location and language; start opens it with a slide-in from the right when the caller
 * is an activity.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class AboutActivity extends BaseWebViewActivity {
    private final String logTag = AboutActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: the parent inflates the web view layout and binds the views that loadUrl
        // and setTitleText use.
        super.onCreate(savedInstanceState);
        String url = "http://api.effects-app.example/about.html?location="+ AndroidUtils.getLocation(this)+
                "&language="+AndroidUtils.getLanguage(this);
        LogUtils.log(logTag,"url: "+url);
        loadUrl(url);
        setTitleText(getString(R.string.about));
    }

    public static void start(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
        if(context instanceof Activity){
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
}
