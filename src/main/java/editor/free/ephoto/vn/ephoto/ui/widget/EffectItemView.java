/*
 * Shows one effect as a tile that can also stand empty as a shimmering placeholder, and opens the
 * effect's detail screen on tap. Each constructor inflates category_second_design_layout and binds
 * the root, image and text fields. bindEffect is the only way data enters: null starts the
 * shimmer, while an item stops it, loads the image and name, and sets a click listener tied to
 * that item.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.florent37.fiftyshadesof.FiftyShadesOf;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;

public class EffectItemView extends FrameLayout {
    @Bind(R.id.rootView)
    View mRootView;

    public EffectItemView(Context context) {
        super(context);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(com.facebook.R.id.textView)
    TextView mTextView;

    /**
     * The inflate has to precede ButterKnife.bind, which resolves the three ids among the newly
     * added children.
     */
    private void initView() {
        inflate(getContext(), R.layout.category_second_design_layout, this);
        ButterKnife.bind(this);
    }

    public void bindEffect(final EffectItem item) {
        if (item == null){
            // On null only the shimmer changes, so the image, text and click listener from a
            // previous item remain.
            FiftyShadesOf.with(getContext()).on(this).start();
        }else{
            FiftyShadesOf.with(getContext()).on(this).stop();
            // A copy at a fifth of full size shows first. DiskCacheStrategy.ALL stores both the
            // source and the resized results on disk.
            Glide.with(getContext()).load(item.getImage()).thumbnail(.2f).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeaderView);
            mTextView.setText(item.getName());
            mRootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The detail screen opens 200 ms after the tap, using the item captured at
                    // bind time. The tile takes no further tap until then.
                    v.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setEnabled(true);
                            EffectDetailActivity.start(getContext(),item);
                        }
                    },200);
                }
            });
        }

    }
}
