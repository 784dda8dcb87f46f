/*
 * Shows the effects of one category: start packs a CategoryItem into the intent under "data",
 * prepareContent reads it back, and onCreate uses it to set the title and add a ListEffectFragment
 * for the category's id. Without a category the activity shows an error toast and closes.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.fragment.ListEffectFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;

public class EffectListActivity extends BaseActivity{
    private CategoryItem category;
    @Bind(R.id.titleBar)
    TextView mTitleBar;

    public static void start(Context context, CategoryItem categoryItem){
        Intent intent = new Intent(context, EffectListActivity.class);
        // With both flags, an instance already in the back stack is brought to the top and reused,
        // and the activities above it are closed, rather than a second copy being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |  Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", categoryItem);
        context.startActivity(intent);

        // overridePendingTransition exists only on Activity, so a non-Activity context starts the
        // screen with the default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_left,R.anim.activity_hide);
        }
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();
        try{
            category = getIntent().getParcelableExtra("data");
        } catch (Exception e){}
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_effect_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // category stays null when the extra is missing or reading it threw, because
        // prepareContent swallows the exception.
        if(category == null) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            finish();
        }
        else {
            mTitleBar.setText(category.getName());
            if(fragmentStack.getFragment() == null)
                fragmentStack.setFragment(ListEffectFragment.newInstance(category.getId()));
        }
    }
}
