/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds views, builds a
 * FragmentStack over the subclass container, runs prepareContent, colours the status bar and wires
 * the back view; on the timeline screen it also starts push registration. Once storage and camera
 * permissions are granted, bundled sample drawables are written to app storage and their file URIs
 * are recorded as recent photos through PrefUtils. A denied check asks for the permissions, and
 * onRequestPermissionsResult loops back into requestStoragePermissions, which then finds them
 * granted and seeds the samples. Subclasses also share one lazily built progress dialog and a
 * paused flag.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.commons.gcm.RegisterIntentService;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.FragmentStack;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {
    private final String logTag = BaseActivity.class.getSimpleName();
    /**
     * Built in onCreate before prepareContent runs, so subclasses can push fragments from
     * prepareContent or after super.onCreate.
     */
    protected FragmentStack fragmentStack;
    /**
     * True from onPause until the next onResume, so subclasses can tell when the screen is in the
     * background.
     */
    protected boolean paused;
    private ProgressDialog progressDialog;

    /**
     * Layout inflated by onCreate; it must hold every view the subclass binds, because binding
     * runs right after inflation.
     */
    protected abstract int getLayoutId();

    /**
     * Id of the view FragmentStack puts fragments in; a screen without fragments may return 0, as
     * BaseWebViewActivity does.
     */
    protected abstract int getContainerId();

    /**
     * Hook run from onCreate after views are bound and the fragment stack exists, but before the
     * status bar and back view are set up.
     */
    protected void prepareContent() {
    }

    public void showProgress() {
        // Built once and not cancelable, so back presses and outside taps cannot close it; only
        // hideProgress does.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.waiting));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view must exist before ButterKnife.bind looks up views, and
        // the fragment stack must exist before prepareContent.
        setContentView(getLayoutId());
        AndroidUtils.init(this);
        ButterKnife.bind(this);
        ButterKnife.setDebug(true);
        fragmentStack = new FragmentStack(this, getSupportFragmentManager(), getContainerId());
        prepareContent();
        applyStatusBarColor();
        // This listener calls finish, but onResume then runs bindBackButton, which replaces it
        // with one calling onBackPressed.
        View backButton = findViewById(R.id.backButton);
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        if (this instanceof TimelineActivity)
            startPushRegistration();
    }

    private void applyStatusBarColor() {
        setStatusBarColor(R.color.colorPrimary);
    }

    /**
     * Does nothing below API 21. The system bar background flag must be set and translucent status
     * cleared for the colour to show.
     */
    @TargetApi(21)
    public void setStatusBarColor(int resColorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(resColorId));
        }
    }

    /**
     * Runs on every onResume; overrides such as BaseDrawerActivity's call super to keep the back
     * view wired.
     */
    protected void bindBackButton() {
        View backButton = findViewById(R.id.backButton);
        if (backButton != null)
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindBackButton();
        paused = false;
    }

    /**
     * The flags reflect stored state at entry, before any sample is written. Example: man face URL
     * unset and no recent photos gives true and true, so all five samples are added; man face URL
     * unset with one recent photo gives true and false, so the man back and baby samples are
     * skipped; man face URL already set gives false, so any missing woman face, man back and baby
     * samples are added.
     */
    public void addDefaultRecentPhotos() {
        boolean isAddDefaultWomenAvatar = false;
        boolean isAddDefaultBodyPhoto = false;

        if (PrefUtils.getInstance(this).getManFaceUrl() != null && !PrefUtils.getInstance(this).getManFaceUrl().equals("")) {
            isAddDefaultWomenAvatar = false;
        } else {
            isAddDefaultWomenAvatar = true;
        }

        ArrayList<RecentPhotoEntity> listRecentPhotos = PrefUtils.getInstance(this).getRecentPhotos();
        if (listRecentPhotos == null || listRecentPhotos.size() == 0) {
            if (isAddDefaultWomenAvatar) {
                isAddDefaultBodyPhoto = true;
            }
        }

        // Each sample is written only when its own stored URL is null or empty, so repeated calls
        // add no duplicate recent photos.
        if (PrefUtils.getInstance(this).getManFaceUrl() == null || PrefUtils.getInstance(this).getManFaceUrl().equals("")) {
            Bitmap menFaceBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.man_face);
            String menFacePath = saveSampleImage(menFaceBitmap);
            String menFaceUrl = Uri.fromFile(new File(menFacePath)).toString();
            PrefUtils.getInstance(this).setManFaceUrl(menFaceUrl);
            RecentPhotoEntity entity = new RecentPhotoEntity();
            entity.setImageUrl(menFaceUrl);
            PrefUtils.getInstance(this).addRecentPhoto(entity);
        }
        if (PrefUtils.getInstance(this).getWomanFaceUrl() == null || PrefUtils.getInstance(this).getWomanFaceUrl().equals("")) {
            Bitmap womanFaceBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.women_face);
            String womanFacePath = saveSampleImage(womanFaceBitmap);
            String womanFaceUrl = Uri.fromFile(new File(womanFacePath)).toString();
            PrefUtils.getInstance(this).setWomanFaceUrl(womanFaceUrl);
            RecentPhotoEntity entity = new RecentPhotoEntity();
            entity.setImageUrl(womanFaceUrl);
            PrefUtils.getInstance(this).addRecentPhoto(entity);
        }

        if (PrefUtils.getInstance(this).getSecondWomanFaceUrl() == null || PrefUtils.getInstance(this).getSecondWomanFaceUrl().equals("")) {
            Bitmap secondWomanFaceBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.women_face_2);
            String secondWomanFacePath = saveSampleImage(secondWomanFaceBitmap);
            String secondWomanFaceUrl = Uri.fromFile(new File(secondWomanFacePath)).toString();
            PrefUtils.getInstance(this).setSecondWomanFaceUrl(secondWomanFaceUrl);
            RecentPhotoEntity entity = new RecentPhotoEntity();
            entity.setImageUrl(secondWomanFaceUrl);
            PrefUtils.getInstance(this).addRecentPhoto(entity);
        }

        // False only when the man face URL was unset at entry while recent photos already existed.
        if (isAddDefaultBodyPhoto || !isAddDefaultWomenAvatar) {
            if (PrefUtils.getInstance(this).getManBackUrl() == null || PrefUtils.getInstance(this).getManBackUrl().equals("")) {
                Bitmap menBackBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.men_back);
                String menBackPath = saveSampleImage(menBackBitmap);
                String menBackUrl = Uri.fromFile(new File(menBackPath)).toString();
                PrefUtils.getInstance(this).setManBackUrl(menBackUrl);
                RecentPhotoEntity entity = new RecentPhotoEntity();
                entity.setImageUrl(menBackUrl);
                PrefUtils.getInstance(this).addRecentPhoto(entity);
            }
            if (PrefUtils.getInstance(this).getBabyFaceUrl() == null || PrefUtils.getInstance(this).getBabyFaceUrl().equals("")) {
                Bitmap babeFaceBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.babe_face);
                String babeFacePath = saveSampleImage(babeFaceBitmap);
                String babeFaceUrl = Uri.fromFile(new File(babeFacePath)).toString();
                PrefUtils.getInstance(this).setBabyFaceUrl(babeFaceUrl);
                RecentPhotoEntity entity = new RecentPhotoEntity();
                entity.setImageUrl(babeFaceUrl);
                PrefUtils.getInstance(this).addRecentPhoto(entity);
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 into SampleImage under the app's private files
     * directory. The name uses a random number from 0 to 9999, e.g. 42 gives Image-42.jpg, and an
     * existing file with that name is deleted first.
     */
    private String saveSampleImage(Bitmap image) {
        String file_path = getFilesDir().getAbsolutePath();
        File dir = new File(file_path + "/SampleImage");
        dir.mkdirs();
        Random generator = new Random();
        int n = 10000;
        n = generator.nextInt(n);
        String filename = "Image-" + n + ".jpg";
        File file = new File(dir, filename);
        if (file.exists()) file.delete();
        String path = "";
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Set only after compress and flush finish; on an exception the path keeps its initial
            // value.
            path = file.getAbsolutePath();
        } catch (Exception e) {
        }
        return path;
    }

    /**
     * Returns true and seeds the samples when write storage, read storage and camera are all
     * granted, and always below API 23, where permissions are granted at install. Otherwise it
     * asks for all three and returns false; the answer arrives in onRequestPermissionsResult.
     */
    public boolean requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                LogUtils.log(logTag, "Permission is granted");
                addDefaultRecentPhotos();
                return true;
            } else {
                LogUtils.log(logTag, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                }, 10191);
                return false;
            }
        } else {
            LogUtils.log(logTag, "Permission is granted");
            addDefaultRecentPhotos();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results follow the request order: write storage, read storage, camera. When all three
        // are granted, requestStoragePermissions runs again and now seeds the samples.
        if (grantResults.length >= 3
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            LogUtils.log(logTag, "Permission: " + permissions[0] + "was " + grantResults[0]);
            // All requested permissions are granted.
            requestStoragePermissions();
        }
    }

    private void startPushRegistration() {
        // Skipped when Play services are unavailable; checkPlayServices has then shown a dialog or
        // finished the activity.
        if (checkPlayServices()) {
            // Start IntentService to register this application with GCM.
            Intent intent = new Intent(this, RegisterIntentService.class);
            startService(intent);
        }
    }

    /**
     * Returns true only on SUCCESS. A user-resolvable problem shows the library's error dialog,
     * and any other problem closes this activity.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                LogUtils.log(logTag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Any exception from launching, such as no activity matching the intent, is dropped, so
        // the caller neither crashes nor gets a result.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Exception ignored) {
        }
    }
}
