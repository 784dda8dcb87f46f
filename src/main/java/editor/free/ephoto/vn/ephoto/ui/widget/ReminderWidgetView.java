package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Timeline reminder pointing at the New tab; tapping it opens that tab.
 */
public class ReminderWidgetView extends FrameLayout {

    public ReminderWidgetView(Context context) {
        super(context);
    }

    public ReminderWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReminderWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The New tab has been opened, so the reminder has done its job and goes away.
     */
    public void onNewPageSelected() {
        setVisibility(View.GONE);
    }
}
