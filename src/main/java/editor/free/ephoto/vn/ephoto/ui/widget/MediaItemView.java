/*
 * Shows one File as a center-cropped thumbnail in a square cell and reports a tap to its
 * MediaItemViewListener. bindFile sets the file that both the thumbnail and the tap refer to, and
 * setListener sets who hears about it; the click handler passes the current file straight on.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * A square cell of the gallery grid: it fills its column, shows the thumbnail of its file and
 * hands a tap on to its listener.
 */
public class MediaItemView extends FrameLayout {
    private final ImageView imageView;
    private MediaItemViewListener listener;
    /**
     * Replaced by each bindFile, so a reused cell reports the file it is showing now.
     */
    private File file;

    public MediaItemView(Context context) {
        this(context, null);
    }

    public MediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cell fills its column's width; onMeasure then sets its height to match.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMediaFileSelected(file);
            }
        });
    }

    public void setListener(MediaItemViewListener listener) {
        this.listener = listener;
    }

    public void bindFile(File file) {
        this.file = file;
        // Glide drops any earlier request for this ImageView, so rebinding a reused cell never
        // shows the previous file's thumbnail.
        Glide.with(getContext()).load(file).centerCrop().into(imageView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as it is wide.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
