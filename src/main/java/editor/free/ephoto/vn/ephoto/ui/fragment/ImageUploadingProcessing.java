/*
 * Uploads the user's chosen pictures one at a time and asks the server to render the effect from
 * their returned URLs and texts. It then downloads the rendered image and opens the photo editor
 * on it. Each stage's network result arrives on the main thread and starts the next stage, in the
 * order startUpload, uploadNextPicture (once per picture), createImage, DownloadImageTask,
 * onImageReady. The flags uploadsFinished, imageCreated and imageDownloaded record how far that
 * chain got, so the retry button resumes at the stage that failed. Meanwhile an interstitial ad
 * may load and a 30-second timer runs, and onImageReady, onAdReady and onTimeLimitReached share
 * adLoaded, imageDownloaded and timeLimitReached to decide when to show the ad or the editor.
 */
package editor.free.ephoto.vn.ephoto.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.hamza.slidingsquaresloaderview.SlidingSquareLoaderView;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.model.entity.AdvertiseItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.TextInputItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.UploadImageEntity;
import editor.free.ephoto.vn.ephoto.ui.model.network.AppClient;
import editor.free.ephoto.vn.ephoto.ui.model.network.CreateImage;
import editor.free.ephoto.vn.ephoto.ui.model.network.UploadImageToServer;
import editor.free.ephoto.vn.ephoto.ui.widget.SunBabyWidgetLoading;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.FontConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

import okhttp3.OkHttpClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUploadingProcessing extends BaseFragment {
    private final String tag = ImageUploadingProcessing.class.getSimpleName();
    /**
     * Stage and timing flags, all reset in onActivityCreated; adLoaded is also set when the ad is
     * skipped at random, in which case interstitialAd stays null.
     */
    private boolean adLoaded = false;
    private boolean uploadsFinished = false;
    private boolean timeLimitReached = false;
    private boolean imageCreated = false;
    private boolean imageDownloaded = false;
    @Bind(R.id.preview)
    ImageView mImageView;
    @Bind(R.id.retryButton)
    View mRetryButton;
    @Bind(R.id.textDes)
    TextView mTextDes;
    @Bind(R.id.loadingView)
    View mLoadingView;
    @Bind(R.id.slidingSquareLoadingView)
    SlidingSquareLoaderView mLayoutSquareLoadingView;
    @Bind(R.id.progressBarStatus)
    ProgressBar mProgressBar;


    @Bind(R.id.loadingSunBabyView)
    SunBabyWidgetLoading mSunBabyLoading;

    /**
     * Created in onActivityCreated on the main thread; it runs the 30-second timer and carries the
     * low-space toast from the download thread back to the main thread.
     */
    private Handler handler;
    /**
     * Read from the "data" argument; stays null when the fragment has no arguments.
     */
    private EffectDetail effectDetail;
    /**
     * Queue of pictures still to upload; uploadNextPicture polls one per call until it is empty.
     */
    private LinkedList<PictureItem> pendingPictures;
    /**
     * Holds the same pictures in the same order as the queue, but is never drained, so each upload
     * result can be stored on its picture and createImage can read all the server URLs.
     */
    private ArrayList<PictureItem> uploadedPictures;
    /**
     * Kept after a successful render so a retry can download again without asking the server to
     * render again.
     */
    private String generatedImageUrl = "";
    /**
     * Absolute path of the downloaded file, used as the editor's source image.
     */
    private String localImagePath = "";
    private InterstitialAd interstitialAd;

    /**
     * The effect detail is stored under the "data" key, which readArguments reads back.
     */
    public static ImageUploadingProcessing newInstance(EffectDetail effectDetail) {
        ImageUploadingProcessing fragment = new ImageUploadingProcessing();
        Bundle args = new Bundle();
        args.putParcelable("data", effectDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_uploading_processing;
    }

    @Override
    protected void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            effectDetail = bundle.getParcelable("data");
        }
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        mRetryButton.setVisibility(View.GONE);
    }

    /**
     * Any random value outside the six listed cases falls back to the primary color.
     */
    private void setRandomLoadingColor() {
        int color;
        switch (AndroidUtils.randomInRange(0, 5)) {
            case 0:
                color = getResources().getColor(R.color.md_red_500);
                break;
            case 1:
                color = getResources().getColor(R.color.md_yellow_500);
                break;
            case 2:
                color = getResources().getColor(R.color.md_pink_500);
                break;
            case 3:
                color = getResources().getColor(R.color.md_lime_500);
                break;
            case 4:
                color = getResources().getColor(R.color.colorPrimary);
                break;
            case 5:
                color = getResources().getColor(R.color.md_purple_500);
                break;
            default:
                color = getResources().getColor(R.color.colorPrimary);
                break;
        }
        mLayoutSquareLoadingView.setColor(color);
    }

    /**
     * Flags are reset before anything starts, so a new run begins at the upload stage; uploading
     * starts first, then the ad setup, then the timer.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        uploadsFinished = false;
        imageDownloaded = false;
        imageCreated = false;
        timeLimitReached = false;
        adLoaded = false;


        startUpload();
        setupInterstitialAd();
        handler = new Handler();
        // After 30000 ms the time limit lets the editor open without waiting any longer for the
        // ad.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeLimitReached();
            }
        }, 30000L);
    }

    /**
     * Shows one of three loading indicators picked at random and hides the other two: value 0
     * shows the sliding squares with a random color, 1 shows the sun widget, and anything else
     * shows the plain loading view.
     */
    private void showLoadingView() {
        mLoadingView.setVisibility(View.INVISIBLE);
        int type = AndroidUtils.randomInRange(0, 2);
        if (type == 0) {
            mLayoutSquareLoadingView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mSunBabyLoading.setVisibility(View.GONE);
            setRandomLoadingColor();
        } else if (type == 1) {
            mSunBabyLoading.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mLayoutSquareLoadingView.setVisibility(View.GONE);
        } else {
            mLoadingView.setVisibility(View.VISIBLE);
            mLayoutSquareLoadingView.setVisibility(View.GONE);
            mSunBabyLoading.setVisibility(View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the hidden indicators keep their layout space.
     */
    private void hideLoadingViews() {
        mLoadingView.setVisibility(View.INVISIBLE);
        mLayoutSquareLoadingView.setVisibility(View.INVISIBLE);
        mSunBabyLoading.setVisibility(View.INVISIBLE);
    }

    private void showRetryState() {
        mTextDes.setText(getString(R.string.something_wrong));
        mRetryButton.setVisibility(View.VISIBLE);
        hideLoadingViews();
        mRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resumes at the first unfinished stage. A failed upload restarts every picture,
                // because startUpload rebuilds both lists. A failed render reuses the uploaded
                // URLs, and a failed download reuses generatedImageUrl.
                if (!uploadsFinished) {
                    startUpload();
                } else if (!imageCreated) {
                    createImage();
                } else if (!imageDownloaded) {
                    loadImageResult(generatedImageUrl);
                }
            }
        });
    }

    /**
     * Rebuilds both lists from the effect's picture inputs, skipping inputs with no image URI,
     * then starts the upload chain.
     */
    private void startUpload() {
        showLoadingView();
        mRetryButton.setVisibility(View.INVISIBLE);

        // Upload pictures to ephoto
        pendingPictures = new LinkedList();
        uploadedPictures = new ArrayList();

        try {
            PictureItem[] items = effectDetail.getEffect_info().getPicture_input();
            for (PictureItem item : items) {
                if (item.getImageUri() != null) {
                    pendingPictures.add(item);
                    uploadedPictures.add(item);
                }
            }

        } catch (Exception ex) {
            // After a failure the chain still starts with whatever was added before it; with
            // nothing added, uploadNextPicture goes straight to createImage.
            Crashlytics.logException(ex);
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }

        uploadNextPicture();
    }

    /**
     * Each successful upload calls this method again, so pictures go up one at a time in input
     * order, and an empty queue means every picture is done.
     */
    private void uploadNextPicture() {
        mTextDes.setText(getString(R.string.image_uploading));

        if (pendingPictures.isEmpty()) { // if empty then we create image
            // ready to create image
            uploadsFinished = true;
            createImage();
            mTextDes.setText(getString(R.string.image_generation));
        } else { // otherwise upload picture firstly
            PictureItem item = pendingPictures.poll();
            // The queue and the list hold the same objects in the same order, so this index points
            // the server URL back at the right picture.
            final int position = uploadedPictures.indexOf(item);
            Bitmap bitmap = BitmapFactory.decodeFile(item.getImageUri().getPath());
            // A picture that is gone or does not decode fails the upload, which offers a retry.
            if (bitmap == null) {
                onUploadError(new FileNotFoundException(item.getImageUri().getPath()));
                return;
            }
            // Scales to the input's width and keeps the aspect ratio: for example 1000x750 with
            // width 500 gives a scale of 0.5 and a height of 375.
            bitmap = resizeBitmap(bitmap, item.getWidth());

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The scaled picture goes as JPEG at quality 90, Base64-encoded into a string request
            // body.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);

            // The request runs on a new thread and results arrive on the main thread; retry(5)
            // resubscribes up to five more times on error before onUploadError runs.
            AppClient.getClient(getContext()).create(UploadImageToServer.class)
                    .uploadImageV2(encoded)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retry(5L)
                    .subscribe(uploadImageEntity -> {
                                onImageUploaded(position, uploadImageEntity);

                            }
                            , error -> {
                                onUploadError(error);

                            }
                    );
        }
    }

    /**
     * A success stores the returned image URL on the picture and uploads the next one; a refusal
     * shows the server's info text and the retry state.
     */
    private void onImageUploaded(int position, UploadImageEntity uploadImageEntity) {
        // A result that arrives while paused is handled when the fragment resumes.
        if (paused) {
            resultWhilePaused = () -> onImageUploaded(position, uploadImageEntity);
            return;
        }
        try {
            if (uploadImageEntity.isSuccess()) {
                uploadedPictures.get(position).setImageEphotoUrl(uploadImageEntity.getImage());
                uploadNextPicture();
            } else {
                Toast.makeText(getContext(), uploadImageEntity.getInfo(), Toast.LENGTH_SHORT).show();
                showRetryState();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong) + ", ex: " + e.getMessage(), Toast.LENGTH_SHORT).show(); // show something wrong
            showRetryState();
        }
    }

    /**
     * uploadsFinished stays false here, so a retry restarts all the uploads.
     */
    void onUploadError(Throwable throwable) {
        Crashlytics.logException(throwable);
        Toast.makeText(getContext(), getResources().getString(R.string.something_wrong) + ", ex: " + throwable.getMessage(), Toast.LENGTH_SHORT).show(); // show something wrong
        showRetryState();
    }

    /**
     * Returns a new bitmap of the given width, with the height rounded from the same scale factor.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, int requiredWidth) {
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        float scaleFactor = (float) requiredWidth / originWidth;
        int height = Math.round(scaleFactor * originHeight);
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, requiredWidth, height, false);

        // createScaledBitmap can return the source itself when the size is unchanged, so only a
        // distinct source is recycled and the returned bitmap stays usable.
        if (bitmap != bm) {
            LogUtils.debug("getResizeBitmap", "bm recycle");
            bitmap.recycle();
        }
        return bm;
    }

    /**
     * Sends the effect id, the texts, the server URLs of the uploaded pictures and the first value
     * from getScreenSize as a string; the reply carries the rendered image URL.
     */
    public void createImage() {
        showLoadingView();
        mRetryButton.setVisibility(View.INVISIBLE);
        ArrayList<String> ephotoIdList = new ArrayList();
        // URLs follow the order of uploadedPictures, which is the order of the effect's picture
        // inputs.
        for (int i = 0, size = uploadedPictures.size(); i < size; i++) {
            ephotoIdList.add(uploadedPictures.get(i).getImageEphotoUrl());
        }
        ArrayList<String> texts = new ArrayList();
        try {
            TextInputItem[] items = effectDetail.getEffect_info().getText_input();
            for (int i = 0, size = items.length; i < size; i++) {
                TextInputItem item = items[i];
                // an unfilled text goes as "": Retrofit drops null items, which would shift the later texts
                texts.add(item.getValue() == null ? "" : item.getValue());
                LogUtils.debug(tag, "text: " + item.getValue());
            }
        } catch (Exception ex) {

        }

        // Same threading and retry(5) behaviour as the picture upload; a final failure goes to
        // onImageCreateError.
        AppClient.getClient(getContext()).create(CreateImage.class)
                .uploadImageV2(effectDetail.getId(), texts, ephotoIdList, AndroidUtils.getScreenSize(getActivity())[0] + "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(5L)
                .subscribe(uploadImageEntity -> {
                            onImageCreated(uploadImageEntity);

                        }
                        , error -> {
                            onImageCreateError(error);

                        }
                );
    }

    /**
     * Stores the rendered URL and starts the download.
     */
    private void onImageCreated(UploadImageEntity uploadImageEntity) {
        if (paused) {
            resultWhilePaused = () -> onImageCreated(uploadImageEntity);
            return;
        }
        try {
            // a refusal (success false) shows its info; imageCreated stays false, so retry asks again
            if (!uploadImageEntity.isSuccess()) {
                Toast.makeText(getContext(), uploadImageEntity.getInfo(), Toast.LENGTH_SHORT).show();
                showRetryState();
                return;
            }
            // imageCreated is set only after the download task has started, and the catch below
            // sets it back to false if either step throws.
            generatedImageUrl = uploadImageEntity.getImage();
            loadImageResult(generatedImageUrl);
            imageCreated = true;
        } catch (Exception e) {
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show(); // show something wrong
            imageCreated = false;
            showRetryState();
            LogUtils.debug(tag, "exception: " + e.toString());
            Crashlytics.logException(e);
        }
    }


    /**
     * The message is logged before the paused check, so it appears even when handling is put off.
     */
    private void onImageCreateError(Throwable throwable) {
        LogUtils.debug(tag, "ex: " + throwable.getMessage());
        if (paused) {
            resultWhilePaused = () -> onImageCreateError(throwable);
            return;
        }
        Crashlytics.logException(throwable);
        imageCreated = false;
        showRetryState();
    }

    /**
     * Each call builds a new task, because an AsyncTask instance can be executed only once.
     */
    private void loadImageResult(String imageUrl) {
        LogUtils.debug(tag, "loadImageResultV2");
        new DownloadImageTask(imageUrl).execute();
    }


    /**
     * The background step checks free cache space, downloads the image through Glide, checks that
     * it decodes and returns its path, or "" on any failure; onDownloaded then moves on or shows
     * the retry state.
     */
    public class DownloadImageTask extends AsyncTask<Void, Void, String> {
        private String imageUrl;
        /**
         * Set when the task is built; onDownloaded reports the elapsed milliseconds as a timing
         * hit.
         */
        private long startTime;

        public DownloadImageTask(String imageUrl) {
            this.imageUrl = imageUrl;
            startTime = System.currentTimeMillis();
        }


        @Override
        protected String doInBackground(Void... voids) {
            try {
                StatFs stat = new StatFs(getContext().getCacheDir().getAbsolutePath());
                long blockSize = stat.getBlockSize();

                // Free block count times block size in MiB, e.g. 5120 blocks of 4096 bytes = 20.
                // Below 20 the task returns "" and the retry state follows. A StatFs failure is
                // ignored and the download continues.
                long megAvailable = stat.getAvailableBlocks() * blockSize / 1048576L;

                System.out.println("Megs :" + megAvailable);
                if (megAvailable < 20) {
                    // Posted through the handler because this runs on the background thread.
                    handler.post(() -> Toast.makeText(getContext(), getString(R.string.donot_have_any_space), Toast.LENGTH_LONG).show());
                    return "";
                }
            } catch (Exception ex) {


            }

            try {
                // Client with 120-second timeouts and the app's header interceptor, registered in
                // Glide for GlideUrl loads so the download uses it.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(AppClient.getInterceptForHeader(getContext()))
                        .readTimeout(120L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(120L, TimeUnit.SECONDS)
                        .writeTimeout(120L, TimeUnit.SECONDS)
                        .build();

                Glide.get(getContext()).register(GlideUrl.class, InputStream.class,
                        new OkHttpUrlLoader.Factory(okHttpClient));

                // download the original size into a file
                File file = Glide.with(getContext())
                        .load(imageUrl)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get(120L, TimeUnit.SECONDS);

                // A file that does not decode falls through to the final return of "".
                if (isValidImage(file, imageUrl)) {
                    String imageLocation = file.getAbsolutePath();
                    LogUtils.debug(tag, "imageLocation: " + imageLocation);
                    return imageLocation;
                }


            } catch (Exception ex) {
                LogUtils.debug(tag, "ex: " + ex.getMessage());
                // Exceptions without a message are logged as a new Throwable naming the image URL
                // instead.
                if (ex.getMessage() != null && !ex.getMessage().equals("")) {
                    Crashlytics.logException(ex);
                } else {
                    Crashlytics.logException(new Throwable("Image Uploading Process failed, image:  " + imageUrl));
                }
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            onDownloaded(result);
        }

        /**
         * "" means failure: imageDownloaded stays false, so a retry downloads generatedImageUrl
         * again. Otherwise it sends the timing hit, stores the path and calls onImageReady.
         */
        protected void onDownloaded(String result) {
            super.onPostExecute(result);
            if (paused) {
                resultWhilePaused = () -> onDownloaded(result);
                return;
            }
            if (result.equals("")) {
                Toast.makeText(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                imageDownloaded = false;
                showRetryState();
            } else {
                long endedTime = System.currentTimeMillis();
                MainApplication.getTracker().send(new HitBuilders.TimingBuilder()
                        .setCategory("image")
                        .setVariable("image")
                        .setValue((endedTime - startTime))
                        .build());
                imageDownloaded = true;
                localImagePath = result;
                onImageReady();
            }
        }
    }




    /**
     * inJustDecodeBounds reads only the header, so no pixel memory is used; outWidth and outHeight
     * stay at -1 when the file can't be decoded.
     */
    private static boolean isValidImage(File file, String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth == -1 || options.outHeight == -1) {
            Crashlytics.logException(new Throwable(url + ", " + "is not image"));
            return false;
        }
        return true;
    }

    /**
     * Sets up six editing tools, loads localImagePath, and saves JPEG at quality 100 with the
     * prefix ephoto_ into a cache subfolder, keeping the source and copying all EXIF data. It adds
     * the app's stickers and fonts, then starts the editor from the activity with request code
     * 11112.
     */
    private void showEditor() {

        SettingsList settingsList = new SettingsList();
        settingsList.getConfig().setTools(new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                new FocusEditorTool(R.string.focus, R.drawable.imgly_icon_tool_focus),
                new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush));
        String path = getContext().getCacheDir().getAbsolutePath();
        File folder = new File(path + "/Ephoto360/SampleImage");// dir for edit
        if (!folder.exists()) {
            folder.mkdirs();
        }

        settingsList.getSettings(EditorLoadSettings.class)
                .setImageSourcePath(localImagePath)
                .getSettings(EditorSaveSettings.class)
                .setJpegQuality(100)
                .setOutputFolder(folder.getAbsolutePath())
                .setFilePrefix("ephoto_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

        settingsList.getSettings(EditorSaveSettings.class).setExifMode(new ExifModeCopyAll());
        // Index 0 puts the app's 58 stickers ahead of the stickers already in the config.
        settingsList.getConfig().getStickers().addAll(0, createStickerConfigs(getContext()));
        settingsList.getConfig().setFonts(createFontConfigs());

        mTextDes.setText("");
        new PhotoEditorBuilder(getActivity()).setSettingsList(settingsList).startActivityForResult(getActivity(), 11112);
    }

    /**
     * Pairs drawable sticker_preview_i with sticker_i for i from 1 to 58, each looked up by name
     * through AndroidUtils.getDrawableId.
     */
    public static ArrayList<ImageStickerConfig> createStickerConfigs(Context context) {
        ArrayList<ImageStickerConfig> configs = new ArrayList<>();
        for (int i = 1; i <= 58; i++) {
            configs.add(new ImageStickerConfig(R.string.text, AndroidUtils.getDrawableId(context, "sticker_preview_" + i), AndroidUtils.getDrawableId(context, "sticker_" + i)));
        }
        return configs;
    }

    /**
     * Each entry maps a font name to fonts/<name>.ttf, and the list order is the order passed to
     * the editor; RixLoveFool follows the same path pattern, written out in full.
     */
    public static ArrayList<AbstractConfig.FontConfigInterface> createFontConfigs() {
        ArrayList<AbstractConfig.FontConfigInterface> fonts = new ArrayList<>();
        addFontConfig(fonts, "VNF_Cinnamon_Cake_ttf_12bfe");
        fonts.add(new FontConfig("RixLoveFool", "fonts/RixLoveFool.ttf"));
        addFontConfig(fonts, "UTMAlbaMatter");
        addFontConfig(fonts, "UVNBanhMi");
        addFontConfig(fonts, "UVNKeChuyen2");
        addFontConfig(fonts, "UVNKieu_R");
        addFontConfig(fonts, "VNF-Cariar_Dreams_Regular");
        addFontConfig(fonts, "VNF-FilosofiaOT_Regular_0_ttf_ef9a3");
        addFontConfig(fonts, "VNF_Corinthia_ttf_36453");
        addFontConfig(fonts, "VNF_LEVIBRUSH_ttf_6e982");
        addFontConfig(fonts, "VNF_OMM_ttf_c5e5c");
        addFontConfig(fonts, "VNF_ProximaNova-Regular_ttf_9bc60");
        addFontConfig(fonts, "VNF_Sacramento-Regular");
        return fonts;
    }

    public static void addFontConfig(ArrayList<AbstractConfig.FontConfigInterface> fonts, String name) {
        fonts.add(new FontConfig(name, "fonts/" + name + ".ttf"));
    }

    /**
     * A random value above 50 skips the ad: onAdReady then sets adLoaded with interstitialAd still
     * null, so onImageReady later opens the editor directly.
     */
    private void setupInterstitialAd() {

        if (AndroidUtils.randomInRange(0, 100) > 50) {
            onAdReady();
            return;
        }

        interstitialAd = new InterstitialAd(getContext());
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getInterstitialAdvertise();
        // The ad unit code comes from the stored interstitial advertise entry, or "" when none is
        // stored.
        String code = advertiseItem != null ? advertiseItem.getCode() : "";
        interstitialAd.setAdUnitId(code);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the ad is how the editor opens whenever the ad was shown.
                showEditor();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Once loaded, the ad can be shown as soon as the image is in.
                onAdReady();
            }


        });

        loadAdRequest();
    }

    private void loadAdRequest() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    // The editor opens once the image is ready and either the ad has loaded or the time limit has passed
    private void onImageReady() {
        if (paused)
            return;
        LogUtils.debug(tag + "ad", "finishLoadImage");
        imageDownloaded = true;
        // With the ad loaded, it is shown, or the editor opens if interstitialAd is null, whether
        // or not the timer fired. With only the time limit reached, the editor opens. With
        // neither, nothing happens here and onAdReady or onTimeLimitReached acts later.
        if (timeLimitReached || adLoaded) {
            if (!timeLimitReached && adLoaded) {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    showEditor();
                }
            }
            if (timeLimitReached && !adLoaded) {
                showEditor();
            }
            if (timeLimitReached && adLoaded) {
                if (interstitialAd != null) {
                    interstitialAd.show();
                } else {
                    showEditor();
                }
            }
        }
    }


    /**
     * Records that the ad is ready; if the image is already in and the timer has not fired, the ad
     * is shown and closing it opens the editor.
     */
    private void onAdReady() {
        if (paused)
            return;
        LogUtils.debug(tag + "ad", "finishLoadAd");
        adLoaded = true;
        if (timeLimitReached || imageDownloaded) {
            if (!timeLimitReached && imageDownloaded) {
                interstitialAd.show();
            }
            if (timeLimitReached && !imageDownloaded) {
            }
            if (timeLimitReached && imageDownloaded) {
            }
        }
    }

    /**
     * While paused the tick is dropped and timeLimitReached stays false. Otherwise a downloaded
     * image goes to onImageReady, which opens the editor or shows the ad. Without the image and
     * with the ad loaded, onAdReady only sets adLoaded again, and the image's arrival decides
     * later.
     */
    private void onTimeLimitReached() {
        if (paused)
            return;
        LogUtils.debug(tag + "ad", "reachLimitTime");
        timeLimitReached = true;
        if (imageDownloaded) {
            onImageReady();
        }
        if (!imageDownloaded && adLoaded) {
            onAdReady();
        }
    }

}
