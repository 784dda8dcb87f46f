/*
 * Menu header that inflates menu_material_design and shows a fixed drawable in its image view.
 * Everything happens at construction, in order: inflate, bind, then the image load.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.effect.ephoto.pro.R;

public class EphotoMenuHeader extends FrameLayout {
    public EphotoMenuHeader(Context context) {
        super(context);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EphotoMenuHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Bind(R.id.imageView)
    ImageView mImageView;

    private void initView() {
        inflate(getContext(), R.layout.menu_material_design, this);
        ButterKnife.bind(this);
        // This must run after bind, since mImageView is null until then. Glide loads the drawable
        // resource rsz_material_design into it asynchronously.
        Glide.with(getContext()).fromResource().load(R.drawable.rsz_material_design).into(mImageView);
    }
}
