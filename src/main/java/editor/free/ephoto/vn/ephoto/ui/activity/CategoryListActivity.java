/*
 * Hosts the category list fragment in content_frame.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.os.Bundle;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListCategoryFragment;

public class CategoryListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the list only when the stack holds no fragment, so one already present after
        // recreation is not added twice.
        if(fragmentStack.getFragment() == null) {
            fragmentStack.push(ListCategoryFragment.newInstance());
        }
    }

}
