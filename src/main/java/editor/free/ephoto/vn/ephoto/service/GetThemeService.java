/*
 * Background service that fetches the current theme from the server and keeps it only if it is
 * new. It requests a ThemeEntity through Retrofit and compares it with the one saved in PrefUtils.
 * When the theme differs or none is saved, it downloads the theme image through Glide and saves
 * the theme once the image has loaded. A failure, a null body or an unchanged theme stops the
 * service without saving.
 */
package editor.free.ephoto.vn.ephoto.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import editor.free.ephoto.vn.ephoto.ui.model.entity.ThemeEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.ThemeClient;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThemeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start sends a new request. The service stops itself from the callbacks, not here.
        fetchTheme();
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchTheme() {
        AppClient.getClient(this).create(ThemeClient.class).getTheme().enqueue(new Callback<ThemeEntity>() {
            @Override
            public void onResponse(Call<ThemeEntity> call, Response<ThemeEntity> response) {
                // Exceptions thrown while handling the body, including any from applyTheme, stop
                // the service instead of leaving it running.
                try {
                    ThemeEntity theme = response.body();
                    if (theme == null) {
                        stopService();
                    } else {
                        applyTheme(theme);
                    }
                } catch (Exception e) {
                    stopService();
                }
            }

            @Override
            public void onFailure(Call<ThemeEntity> call, Throwable t) {
                stopService();
            }
        });
    }

    private void applyTheme(ThemeEntity themeEntity) {
        ThemeEntity savedTheme = PrefUtils.getInstance(this).getSavedTheme();
        if (savedTheme == null) {
            loadImage(themeEntity);
            return;
        }
        try {
            // Relies on ThemeEntity.equals to decide whether the theme is unchanged; an exception
            // from the comparison also stops the service.
            if (!savedTheme.equals(themeEntity)) {
                loadImage(themeEntity);
            } else {
                stopService();
            }
        } catch (Exception e) {
            stopService();
        }
    }

    private void loadImage(final ThemeEntity themeEntity) {
        // The decoded bitmap is not used. The load serves to fetch the image with its source data
        // kept in Glide's disk cache, and the theme is saved only after that succeeds.
        Glide.with(getApplicationContext())
                .load(themeEntity.getImage())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        saveTheme(themeEntity);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        stopService();
                    }
                });
    }

    private void saveTheme(ThemeEntity themeEntity) {
        // Saving is the last step of the success path. A theme whose image failed to load is
        // therefore never stored and is fetched again on the next start.
        PrefUtils.getInstance(this).saveTheme(themeEntity);
        stopSelf();
    }

    private void stopService() {
        stopSelf();
    }
}
