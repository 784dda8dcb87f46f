/*
 * Lets the user pick a photo from a gallery fragment and chains two results. A result for request
 * 129 carries the edited image path and opens ImageSaveActivity for request 128 with effect id
 * "0". When that screen reports RESULT_OK, meaning a copy was saved, the gallery fragment in the
 * container is reloaded so the new image appears.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.fragment.GalleryPhotoFragment;

public class PhotoEditorChooserActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.photo_editor_chooser_view;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoEditorChooserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the gallery fragment only when the stack holds none yet.
        if (fragmentStack.getFragment() == null) {
            fragmentStack.setFragment(new GalleryPhotoFragment());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 129) {
            if(resultCode == RESULT_OK) {
                String resultPath = data.getStringExtra("RESULT_IMAGE_PATH");
                String sourcePath = data.getStringExtra("SOURCE_IMAGE_PATH");
                ImageSaveActivity.startForResult(this, 128, resultPath, "0");
            }
        }else if(requestCode == 128){
            if(resultCode == RESULT_OK) {
                // The instanceof check skips the reload if a different fragment now fills the
                // container.
                Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
                if (fragment != null && fragment instanceof GalleryPhotoFragment) {
                    ((GalleryPhotoFragment)fragment).reload();
                }
            }
        }
    }
}
