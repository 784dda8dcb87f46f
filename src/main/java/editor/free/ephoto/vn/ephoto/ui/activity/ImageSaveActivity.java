/*
 * Shows an edited image, saves a copy of it in the public Pictures folder, shares it, lists
 * related effects and may prompt the user to rate the app. The caller passes the image path and
 * effect id as extras, which prepareContent reads. onCreate then loads the image into a zoomable
 * view, requests related effects and checks whether the rate panel is due. Save and share both go
 * through saveImage, which copies the file once and remembers the copy in savedImagePath, so later
 * taps reuse it instead of writing another file. The rate panel and dialog update two stored
 * values, a target and a counter, that checkRateView compares on each opening.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.adapter.ListEffectHorizontalAdapter;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectAdItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectData;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.GetListEffect;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.MarginDecorationForRelativeEffect;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageSaveActivity extends BaseActivity {

    /**
     * Opens this screen with the image path under "data" and the effect id under "effectId", the
     * two extras prepareContent reads back; CLEAR_TOP with SINGLE_TOP reuses an instance already
     * on top instead of stacking a new one.
     */
    public static void start(Activity from, String data, String id) {
        Intent intent = new Intent(from, ImageSaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);
        intent.putExtra("effectId", id);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    /**
     * Same extras and flags as start, but the caller gets this screen's result under requestCode,
     * and the result is RESULT_OK once an image has been saved.
     */
    public static void startForResult(Activity from, int requestCode, String data, String id) {
        Intent intent = new Intent(from, ImageSaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", data);
        intent.putExtra("effectId", id);
        from.startActivityForResult(intent, requestCode);
        from.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.save)
    View mSave;

    @Bind(R.id.share)
    View mShare;

    /**
     * Path of the image to save, read from the "data" extra; copyToPublicDirectory copies from it.
     */
    private String sourcePath;
    private String effectId;

    private PhotoViewAttacher photoViewAttacher;

    /**
     * Absolute path of the copy in the public Pictures folder; it stays null until a copy
     * succeeds, and once set it makes saveImage skip copying.
     */
    private String savedImagePath;


    @Override
    protected void prepareContent() {
        super.prepareContent();
        Intent intent = getIntent();
        if (intent != null) {
            this.sourcePath = intent.getStringExtra("data");
            this.effectId = intent.getStringExtra("effectId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_save_activity;
    }

    @Override
    protected int getContainerId() {
        // Returns 0 where the other screens here return a frame id; nothing in this class uses
        // fragmentStack.
        return 0;
    }

    private final String logTag = ImageSaveActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the image load starts so that onResourceReady can call update on it; it
        // needs mImageView to be bound by the time super.onCreate returns.
        photoViewAttacher = new PhotoViewAttacher(mImageView);

        // Asks Glide for a 32-bit ARGB bitmap rather than a lower-color format, keeping the saved
        // result's full color on screen.
        Glide.with(this).load(sourcePath).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new BitmapImageViewTarget(mImageView){

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                super.onResourceReady(bitmap, anim);
                // The attacher recomputes its zoom and scale for the new bitmap here; without
                // update it keeps working from the drawable it saw when it was created.
                photoViewAttacher.update();
            }
        });


        setStatusBarColor(R.color.md_blue_grey_800);
        LinearLayoutManager llm = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new MarginDecorationForRelativeEffect(this));

        loadRelatedEffects();

        // Loaded before checkRateView, which may post showRateView, so the animation exists by the
        // time the panel is shown.
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);

        checkRateView();

    }
    /**
     * Asks the media scanner to index the saved copy so it appears in the gallery; the scan result
     * is only logged.
     */
    private void scanSavedImage() {
        MediaScannerConnection.scanFile(this, new String[]{savedImagePath},
                null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.verbose("ExternalStorage", "Scanned " + path + ":");
                        LogUtils.verbose("ExternalStorage", "-> uri=" + uri);
                    }
                });

    }

    /**
     * Saves first, without a toast, when nothing has been saved yet, then shares the copy rather
     * than the source file.
     */
    @OnClick(R.id.share)
    public void onClickShare(View view) {
        if (savedImagePath == null) {
            saveImage(false);
        }
        // Checked again because saveImage leaves the path null when the copy fails; the existence
        // check covers a copy that was removed after it was made.
        if (savedImagePath == null) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            return;
        } else {
            File f = new File(savedImagePath);
            if (!f.exists()) {
                Toast.makeText(this, getString(R.string.something_wrong) + getString(R.string.file_did_not_exist), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        MainApplication.getTracker().send(new HitBuilders.EventBuilder("action", "share").build());

        LogUtils.info(logTag, "imagePath: "+savedImagePath);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        try {
            // Shares a file URI of the copy as a JPEG through the system chooser; any exception
            // while building or launching the intent only shows the error toast.
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
            shareIntent.setType("image/jpeg");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_to)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.save)
    public void onSave(View view) {
        saveImage(true);
    }

    /**
     * isShowMessage is true for the Save button and false when share saves first. Example: Save
     * then Share writes one file and shows one toast; Share then Save also writes one file, and
     * the second tap only rescans it and shows the toast.
     */
    private void saveImage(boolean isShowMessage){
        if(savedImagePath != null){// just call method end save
            finishSave(isShowMessage);
            return;
        }
        LogUtils.debug(logTag, "mStringPath: "+sourcePath);
        copyToPublicDirectory(sourcePath, isShowMessage);
    }

    private void copyToPublicDirectory(String masterSrcFileLocation, boolean isShowMessage) {
        // Copies go into an EPhoto360 folder inside the shared Pictures directory, which is
        // created with its parents on first use.
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360");
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The millisecond timestamp gives each save its own name, such as ephoto_<millis>.jpg, so
        // copies from different saves get different files.
        File destFile = new File(directory, "ephoto_" + System.currentTimeMillis() + ".jpg");

        try {
            copyFile(new File(masterSrcFileLocation), destFile);
            // Set only after copyFile returns, so a failed copy leaves savedImagePath null and the
            // next tap tries again.
            this.savedImagePath = destFile.getAbsolutePath();
            LogUtils.debug(logTag, "mStringPathImageDirectoryBeingSaved: "+this.savedImagePath);

            finishSave(isShowMessage);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(this, getString(R.string.something_wrong)+", ex: "+e.getMessage(), Toast.LENGTH_SHORT).show();
            LogUtils.debug(logTag, "ex: "+e.getMessage());
        }
    }

    /**
     * Runs for a new copy and again each time a save is repeated, so every call rescans the same
     * file. RESULT_OK tells a caller such as the chooser screen that a file was written.
     */
    private void finishSave(boolean isShowMessage){
        scanSavedImage();
        if(isShowMessage) {
            Toast.makeText(ImageSaveActivity.this, getString(R.string.saved_in_your_gallery), Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_OK);
    }


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    public void loadRelatedEffects() {
        // The reply arrives after the network call; it is dropped while the screen is paused, and
        // errors while showing the list go only to Crashlytics.
        AppClient.getClient(this).create(GetListEffect.class).relationEffect("1",effectId).enqueue(new Callback<EffectData>() {
            @Override
            public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                if (paused) {
                    return;
                }
                try {
                    EffectData effectData = response.body();
                    showRelatedEffects(effectData);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }

            @Override
            public void onFailure(Call<EffectData> call, Throwable t) {
                if (paused) {
                    return;
                }
            }
        });
    }
    /**
     * A null body leaves the list as it was; a null effect list becomes an empty array, so the
     * adapter still gets a list.
     */
    private void showRelatedEffects(EffectData data) {
        if(data == null){
            return;
        }

        EffectItem[] effectItems = data.getEffect_list();
        if (effectItems == null){
            effectItems = new EffectItem[]{};
        }

        ArrayList<EffectItem> effectArrayList = new ArrayList<>(Arrays.asList(effectItems));
        // add ad item
        try {
            // Ads replace the items at indexes 5, 10 and 15 instead of being inserted, so the list
            // keeps its length and loses those effects. Example: with 12 effects, indexes 5 and 10
            // become ads and 15 is skipped, leaving 10 effects and 2 ads.
            int size = effectArrayList.size();
            if(size > 5){
                effectArrayList.set(5, EffectAdItem.instanceAdHorizontalFB());
            }
            if(size > 10){
                effectArrayList.set(10, EffectAdItem.instanceAdHorizontalFB());
            }
            if(size > 15){
                effectArrayList.set(15, EffectAdItem.instanceAdHorizontalFB());
            }
        }catch (Exception e){}

        ListEffectHorizontalAdapter adapter = new ListEffectHorizontalAdapter(effectArrayList);
        mRecyclerView.setAdapter(adapter);

    }

    /*
    rate view
     */
    @Bind(R.id.rateView)
    View mRateView;
    @Bind(R.id.backgroundTransparent)
    View mBackgroundTransparent;
    Animation slideInAnimation;

    /**
     * If the rate library already reports its dialog as due, only the target is set to -1.
     * Otherwise each opening increments a stored counter, and the panel is posted to appear 2
     * seconds later when the target equals the counter read before this increment. Example: after
     * No sets the target to 15 and resets the counter, the panel returns on the opening that reads
     * 15.
     */
    private void checkRateView(){
        boolean isUserAgreed = AppRate.with(this).shouldShowRateDialog();
        LogUtils.debug(logTag, "isUserAgreed " + isUserAgreed);
        if (isUserAgreed) {
            PrefUtils.getInstance(this).setNumberTimeNeedToShowRate(-1);
        } else {
            int numberTimeNeedToShowRate = PrefUtils.getInstance(this).getNumberTimeNeedToShowRate();
            int currentNumberImageCreated = PrefUtils.getInstance(this).getCurrentNumberImageCreated();
            LogUtils.debug(logTag, "numberTimeNeedToShowRate: " + numberTimeNeedToShowRate + ", currentNumberImageCreated: " + currentNumberImageCreated);
            PrefUtils.getInstance(this).increaseNumberImageCreated();
            if (numberTimeNeedToShowRate == currentNumberImageCreated) {
                // show the rate view a little after the screen opens
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateView();
                    }
                }, 2000);

            }
        }
    }

    /**
     * The panel slides in first, and the background overlay becomes visible 300 ms later.
     */
    private void showRateView(){
        mRateView.setAnimation(slideInAnimation);
        mRateView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackgroundTransparent.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    @OnClick(R.id.yes)
    public void onYesRate(){
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "yes_button").build());

        // Both views are hidden before the dialog opens, so the dialog is not shown over the
        // panel.
        mBackgroundTransparent.setVisibility(View.GONE);
        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);
        showRateDialog();
    }
    @OnClick(R.id.no)
    public void onNoRate(){
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "no_button").build());

        mBackgroundTransparent.setVisibility(View.GONE);
        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);
        // Declining moves the next prompt further out: the target becomes 15 and the counter
        // starts again, against 10 for Later in the dialog.
        PrefUtils.getInstance(this).setNumberTimeNeedToShowRate(15);
        PrefUtils.getInstance(this).resetNumberImageCreated();
    }
    /**
     * The listener makes the overlay clickable, so taps on it are consumed here and do nothing.
     */
    @OnClick(R.id.backgroundTransparent)
    public void onBackgroundClicked(){

    }

    /**
     * Sure sets the target to -1 and opens the app's store listing, falling back to the web
     * listing when no app handles the store link. Later sets the target to 10 and resets the
     * counter, so the panel returns sooner than after No. Touching outside closes the dialog
     * without changing either value.
     */
    private void showRateDialog() {

        new MaterialDialog.Builder(this).content(R.string.can_you_support_me_for_5_star)
                .positiveText(R.string.sure).negativeText(R.string.later).canceledOnTouchOutside(true).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "go_to_store").build());
                        PrefUtils.getInstance(ImageSaveActivity.this).setNumberTimeNeedToShowRate(-1);
                        String appPackageName = ImageSaveActivity.this.getPackageName();
                        try {
                            ImageSaveActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            ImageSaveActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "later_button").build());
                        PrefUtils.getInstance(ImageSaveActivity.this).setNumberTimeNeedToShowRate(10);
                        PrefUtils.getInstance(ImageSaveActivity.this).resetNumberImageCreated();
                    }
                }).show();
    }

    /**
     * Copies sourceFile into destFile through file channels. Opening the output stream creates or
     * truncates destFile. A failure goes to the caller, which reports it.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {

        // Both channels start as null so that finally closes only what was opened; a caught
        // exception is logged and rethrown to copyToPublicDirectory.
        FileChannel source = null;
        FileChannel destination = null;
        try {
            destination = new FileOutputStream(destFile).getChannel();
            source = new FileInputStream(sourceFile).getChannel();

            long count = 0;
            long size = source.size();
            source.transferTo(count, size, destination);

            source.close();
        } catch (Exception e) {
            LogUtils.debug(logTag, "ex: " + e.getMessage());
            throw e;
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }

    }
}
