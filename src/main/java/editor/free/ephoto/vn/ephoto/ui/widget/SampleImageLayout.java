package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Row of the effect detail list shown when the effect takes pictures but no recent photo exists.
 */
public class SampleImageLayout extends FrameLayout {

    public SampleImageLayout(Context context) {
        super(context);
    }

    public SampleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
