/*
 * Shows one category tile with a header image and a name, and opens that category's effect list on
 * tap. Every constructor inflates category_item into the view and binds its fields, so the fields
 * are set before bindCategory is called. bindCategory either starts a shimmer placeholder for a
 * null item, or stops it and fills in the image, name and click handler.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;

public class CategoryItemView extends FrameLayout {


    public CategoryItemView(Context context) {
        super(context);
        initView();
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(com.facebook.R.id.textView)
    TextView mTextView;
    @Bind(R.id.rootView)
    View mRootView;

    /**
     * Inflation must come first: ButterKnife.bind looks up headerImage, textView and rootView
     * among the new children and fails on any it cannot find.
     */
    private void initView() {
        inflate(getContext(), R.layout.category_item, this);
        ButterKnife.bind(this);
    }

    public void bindCategory(final CategoryItem item) {
        // A null item only starts the shimmer. Any image, text and listener left from an earlier
        // item stay in place.
        if (item == null){
            FiftyShadesOf.with(getContext()).on(this).start();
        }else{
            FiftyShadesOf.with(getContext()).on(this).stop();
            // The thumbnail request shows a copy at a tenth of full size until the full image
            // arrives.
            Glide.with(getContext()).load(item.getImage()).thumbnail(.1f).into(mHeaderView);
            mTextView.setText(item.getName());
            mRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The effect list starts 200 ms after the tap. The tile takes no further tap
                    // until then, so one start is posted.
                    v.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                            EffectListActivity.start(getContext(),item);
                        }
                    }, 200);
                }
            });
        }

    }
}
