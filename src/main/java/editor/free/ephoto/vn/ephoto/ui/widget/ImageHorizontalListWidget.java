package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;

/**
 * Row 0 of the effect detail list: the effect being made. It shows the effect's image, takes
 * cropped pictures into the effect's picture inputs and starts the making of the image.
 */
public class ImageHorizontalListWidget extends FrameLayout {
    private final ImageView imageView;
    private EffectDetail effectDetail;

    public ImageHorizontalListWidget(Context context) {
        this(context, null);
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindEffectDetail(EffectDetail effectDetail) {
        this.effectDetail = effectDetail;
        EffectInfo info = effectDetail == null ? null : effectDetail.getEffect_info();
        if (info != null) {
            Glide.with(getContext()).load(info.getImage()).into(imageView);
        }
    }

    /**
     * Starts making the image from the inputs filled so far.
     */
    public void onActionGo() {
        if (effectDetail != null) {
            ImageUploadingProcessingActivity.start(getContext(), effectDetail);
        }
    }

    /**
     * A successful crop fills the first picture input that has no picture yet.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != UCrop.REQUEST_CROP || resultCode != Activity.RESULT_OK || effectDetail == null
                || effectDetail.getEffect_info() == null || effectDetail.getEffect_info().getPicture_input() == null) {
            return;
        }
        for (PictureItem item : effectDetail.getEffect_info().getPicture_input()) {
            if (item.getImageUri() == null) {
                item.setImageUri(UCrop.getOutput(data));
                return;
            }
        }
    }
}
