/*
 * Shows a fixed row of bundled drawables in the recent-photo layout for the user to pick from. A
 * tap writes the chosen drawable to a JPEG in the cache and posts a
 * NotificationWhenRecentImageClicked carrying the file's Uri string, so a subscriber that crops
 * recent photos, such as ImageHorizontalListWidget, crops the sample the same way. Nothing is
 * written to disk until a sample is tapped.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Row of the effect detail list shown when the effect takes pictures but no recent photo exists:
 * the sample photos. A tapped one is written to a file and posted like a tapped recent photo.
 */
public class SampleImageLayout extends FrameLayout {
    /**
     * The drawables in display order; each one's resource entry name becomes the name of its saved
     * file.
     */
    private static final int[] SAMPLES = {R.drawable.man_face, R.drawable.women_face,
            R.drawable.women_face_2, R.drawable.men_back, R.drawable.babe_face};

    public SampleImageLayout(Context context) {
        super(context);
        initView();
    }

    public SampleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SampleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The recent-photo layout is reused, so samples sit in the same rootView row as recent
        // photos and take its look.
        inflate(getContext(), R.layout.recent_used_layout, this);
        LinearLayout rootView = (LinearLayout) findViewById(R.id.rootView);
        int size = AndroidUtils.dpToPx(getContext(), 84.0);
        // sample is final so the click listener can capture the drawable of its own image.
        for (final int sample : SAMPLES) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
            layoutParams.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(sample);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NotificationWhenRecentImageClicked event = new NotificationWhenRecentImageClicked();
                    // The bitmap is decoded and compressed on the main thread at each tap, before
                    // the event is posted.
                    event.setImageUrl(saveSample(sample));
                    EventBus.getDefault().post(event);
                }
            });
            rootView.addView(imageView, layoutParams);
        }
    }

    /**
     * Writes the sample as a JPEG under the cache's SampleImage folder and gives its file Uri.
     */
    private String saveSample(int sample) {
        // The file name is fixed per drawable, for example entry man_face gives
        // SampleImage/man_face.jpg in the cache, so tapping the same sample again overwrites one
        // file.
        File file = new File(getContext().getCacheDir(), "SampleImage/" + getResources().getResourceEntryName(sample) + ".jpg");
        // Creates the SampleImage folder on first use; when it already exists mkdirs just returns
        // false.
        file.getParentFile().mkdirs();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), sample);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality, so the saved sample stays as close to the
            // drawable as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
        }
        return Uri.fromFile(file).toString();
    }
}
