/*
 * Shows one effect in a horizontal tile and opens the effect's detail screen when tapped. The
 * constructors inflate effect_horizontal_style and bind the root, image and text fields.
 * bindEffect then fills them: it loads the image, sets the name and replaces the root's click
 * listener with one that holds the item.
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

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectDetailActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;

public class EffectHorizontalItemView extends FrameLayout {
    @Bind(R.id.rootView)
    View mRootView;

    public EffectHorizontalItemView(Context context) {
        super(context);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EffectHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Bind(R.id.headerImage)
    ImageView mHeaderView;
    @Bind(com.facebook.R.id.textView)
    TextView mTextView;

    private void initView() {
        inflate(getContext(), R.layout.effect_horizontal_style, this);
        ButterKnife.bind(this);
    }

    /**
     * item must not be null: its image and name are read at once, and this view has no placeholder
     * state.
     */
    public void bindEffect(final EffectItem item) {
        // The request shows a fifth-size thumbnail first and caches both the source and the
        // resized image on disk.
        Glide.with(getContext()).load(item.getImage()).thumbnail(.2f).diskCacheStrategy(DiskCacheStrategy.ALL).into(mHeaderView);
        mTextView.setText(item.getName());
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The detail screen starts 200 ms after the tap. The tile takes no further tap
                // until then.
                v.setEnabled(false);
                // The Handler is made on the click's thread, the main thread, so the delayed start
                // runs there.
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
