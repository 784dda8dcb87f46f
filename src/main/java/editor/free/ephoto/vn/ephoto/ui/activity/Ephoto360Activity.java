/*
 * Menu screen laid out from about_ephoto. Its about, privacy and feedback views each open another
 * screen through that screen's start method, passing this activity as the context so the slide-in
 * transition applies.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import editor.free.effect.ephoto.pro.R;

public class Ephoto360Activity extends BaseActivity {
    public static void start(Context context){
        Intent intent = new Intent(context, Ephoto360Activity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_hide);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.about_ephoto;
    }

    @Override
    protected int getContainerId() {
        // Returns 0, which is never a valid Android resource id, so no container view is named.
        return 0;
    }
    @OnClick(R.id.about)
    public void aboutActivity(){
        AboutActivity.start(this);
    }
    @OnClick(R.id.privacy)
    public void privacy(){
        PrivacyPolicyActivity.start(this);
    }
    @OnClick(R.id.feedback)
    public void feedBack(){
        FeedbackActivity.start(this);
    }
}
