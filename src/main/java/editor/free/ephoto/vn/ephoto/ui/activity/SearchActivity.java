/*
 * Hosts the search fragment in the content frame of a plain frame layout and is opened with the
 * same reuse flags and left-side entry animation as the other screens here.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {
    public static void start(Activity from){
        Intent intent = new Intent(from, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the fragment only when the stack is empty, so a second search fragment is never
        // stacked on an existing one.
        if(fragmentStack.getFragment() == null){
            fragmentStack.setFragment(new SearchFragment());
        }
    }

}
