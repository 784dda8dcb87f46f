/*
 * Hosts the upload-and-processing fragment for one effect and hands the finished image on to the
 * save screen. start passes the effect details as a parcelable extra, prepareContent reads them
 * back, and onCreate gives them to a fragment placed in the content frame. When a result arrives
 * for request 11112 with RESULT_OK, this screen opens ImageSaveActivity with the result path and
 * the effect's id, then closes. Any other result code for that request just closes it.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.fragment.ImageUploadingProcessing;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class ImageUploadingProcessingActivity extends BaseActivity {

    public static void start(Context from, EffectDetail data) {
        Intent intent = new Intent(from, ImageUploadingProcessingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);
        from.startActivity(intent);
        if(from instanceof Activity) {
            ((Activity) from).overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
        }
    }

    private EffectDetail effectDetail;

    @Override
    protected void prepareContent() {
        super.prepareContent();
        Intent intent = getIntent();
        if (intent != null) {
            this.effectDetail = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_uploading_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only while the stack holds none, so a second copy is not put on top of
        // an existing one.
        if (fragmentStack.getFragment() == null) {
            fragmentStack.setFragment(ImageUploadingProcessing.newInstance(effectDetail));
        }
    }

    @Bind(R.id.resultImageLayout)
    LinearLayout mResultImageLayout;
    @Bind(R.id.imageViewResult)
    ImageView mImageViewResult;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11112) {
            if(resultCode == RESULT_OK) {
                mResultImageLayout.setVisibility(View.VISIBLE);
                // The paths come from the RESULT_IMAGE_PATH and SOURCE_IMAGE_PATH extras; only the
                // result path is passed on, and the source path is only logged.
                String resultPath = data.getStringExtra("RESULT_IMAGE_PATH");
                String sourcePath = data.getStringExtra("SOURCE_IMAGE_PATH");
                LogUtils.debug("onActivityResult", "source: "+sourcePath+", result: "+resultPath);
                ImageSaveActivity.start(this, resultPath, effectDetail.getId());
                finish();
            }else{
                finish();
                return;
            }
        }
    }

}
