/*
 * Shows a full-screen splash with a themed background, then opens the timeline once two separate
 * events have both completed. One is the advertise request, which counts whether it returns or
 * fails; the other is a three-second timer that starts only after the storage and camera
 * permissions are held. Meanwhile it looks up a country code from a location service and stores
 * it, and sends an analytics event when the splash was opened from a reminder. The advertFinished,
 * timerFinished and paused flags are shared by these callbacks, so whichever event lands last
 * while the activity is in front starts the timeline. Denied permissions close the splash with a
 * toast.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseModel;
import editor.free.ephoto.vn.ephoto.ui.model.entity.LocationItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetAdverClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetLocationClient;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SplashScreenActivity extends Activity {
    private final String tag = SplashScreenActivity.class.getSimpleName();
    @Bind(R.id.imageView)
    ImageView mImageView;
    /**
     * Set once the advertise call ends, whether it succeeded or failed, and never reset.
     */
    private boolean advertFinished = false;
    /**
     * Set when the three-second timer fires; onResume reads it to retry the navigation.
     */
    private boolean timerFinished = false;
    /**
     * True between onPause and onResume; while it is set, completions only record their flag
     * instead of starting the timeline.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Reminder notifications put 1, 2 or 3 in this extra, and each value sends its own
        // analytics event; any other value, including the default 0, sends nothing.
        if (intent != null && intent.hasExtra("Tag_For_Reminder")) {
            int index = intent.getIntExtra("Tag_For_Reminder", 0);
            switch (index) {
                case 1:
                    MainApplication.getTracker().send(
                            new HitBuilders.EventBuilder("reminder",
                                    "remider_1_open").build());
                    break;
                case 2:
                    MainApplication.getTracker().send(
                            new HitBuilders.EventBuilder("reminder",
                                    "remider_2_open").build());
                    break;
                case 3:
                    MainApplication.getTracker().send(
                            new HitBuilders.EventBuilder("reminder",
                                    "remider_3_open").build());
                    break;
            }
        }
        setContentView(R.layout.splash_screen);
        // Binding follows setContentView so that R.id.imageView exists, and loadBackground below
        // needs mImageView to be bound.
        ButterKnife.bind(this);
        requestLocation();
        loadAdvertise();
        loadBackground();
        // Runs last: it either starts the timer now or asks for permissions, in which case the
        // timer waits for onRequestPermissionsResult.
        checkPermissions();
    }

    private void loadBackground() {
        // With a saved theme, its image is decoded as a full-colour bitmap with the source cached
        // on disk; without one, the bundled background is shown. The application context ties the
        // load to the app rather than to this activity.
        ThemeEntity entity = PrefUtils.getInstance(this).getSavedTheme();
        if (entity != null) {
            Glide.with(getApplicationContext()).load(entity.getImage()).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
        } else {
            Glide.with(getApplicationContext()).fromResource().load(R.drawable.background_ephoto).into(mImageView);
        }
    }


    /**
     * Returns true and starts the timer when all three permissions are held, or at once below API
     * 23. Otherwise it asks for four permissions, the three checked plus phone state, and returns
     * false, and the answer arrives in onRequestPermissionsResult.
     */
    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.log(tag, "Permission is granted");
                scheduleNavigation();
                return true;
            } else {
                LogUtils.log(tag, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE}, 10191);
                return false;
            }
        } else {
            LogUtils.log(tag, "Permission is granted");
            scheduleNavigation();
            return true;
        }
    }

    private void scheduleNavigation() {
        // The handler is bound to the thread running this method, so onTimerFinished runs there
        // after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimerFinished();
            }
        }, 3000l);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request gives empty arrays and counts as denied.
        if (grantResults.length == 4 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED) && (grantResults[2] == PackageManager.PERMISSION_GRANTED) && (grantResults[3] == PackageManager.PERMISSION_GRANTED)) {
            LogUtils.log(this.tag, "Permission: " + permissions[0] + "was " + grantResults[0]);
            checkPermissions();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.need_to_permission), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void requestLocation() {
        // The base URL comes from the api.server system property and falls back to the location
        // service. The request runs on a new thread, and its result or error is delivered on the
        // main thread.
        AppClient.getClient(this, System.getProperty("api.server", "http://ip-api.com/")).create(GetLocationClient.class)
                .getLocation()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> saveCountryCode(item), throwable -> reportError(throwable));
    }

    /**
     * A null item or a preference failure is swallowed, so the stored country code simply stays
     * unchanged.
     */
    final void saveCountryCode(LocationItem locationItem) {
        try {
            String countryCode = locationItem.getCountryCode();
            LogUtils.log(tag, "country code: " + countryCode);
            PrefUtils.getInstance(this).setCountryCode(countryCode);
        } catch (Exception ignored) {

        }
    }

    /**
     * Reports the failure to Crashlytics; any exception thrown by the reporting itself is dropped.
     */
    static void reportError(Throwable throwable) {
        try {
            Crashlytics.logException(throwable);
        } catch (Exception ignored) {

        }
    }

    private void loadAdvertise() {
        AppClient.getClient(this).create(GetAdverClient.class)
                .getAdvertise().enqueue(new Callback<AdvertiseModel>() {

            @Override
            public void onResponse(Call<AdvertiseModel> call, Response<AdvertiseModel> response) {
                // Marks the advertise step done before storing the body, so a missing or
                // unreadable body still lets navigation go ahead; errors while storing are
                // ignored.
                onAdvertiseFinished();
                try {
                    AdvertiseModel advertisement = response.body();
                    PrefUtils.getInstance(SplashScreenActivity.this).setAdvertise(advertisement);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<AdvertiseModel> call, Throwable t) {
                // A network failure also counts as finished, so a failed advertise call does not
                // hold the splash.
                onAdvertiseFinished();
            }
        });
    }

    // The timeline opens only once both the advertise request and the splash timer have finished.
    private void onAdvertiseFinished() {
        // A completion that arrives while paused sets its flag; onResume then opens the timeline.
        advertFinished = true;
        if (!paused) {
            if (timerFinished) {
                startActivity(new Intent(this, TimelineActivity.class));
                finish();
            }
        }
    }

    /**
     * Mirrors onAdvertiseFinished for the timer. For example, if the advert finishes at 1 s and
     * the timer at 3 s, the timeline opens at 3 s from here; if the advert finishes at 5 s
     * instead, it opens at 5 s from onAdvertiseFinished.
     */
    private void onTimerFinished() {
        timerFinished = true;
        if (!paused) {
            if (advertFinished) {
                startActivity(new Intent(this, TimelineActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The timer finished while paused: the timeline opens now if the advertise has too.
        if (timerFinished) {
            onTimerFinished();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until onResume, finishing events are recorded but not acted on.
        paused = true;
    }

}
