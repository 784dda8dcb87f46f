/*
 * Draws a loading indicator that animates itself without an Animator: each onDraw reads the uptime
 * clock, works out the ray angle and disc size from it, and requests the next frame while the view
 * is shown. Because each frame depends only on the time, skipped frames do not slow or shift the
 * motion.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading animation: a sun whose rays turn and whose disc breathes, drawn while the view is shown.
 */
public class SunBabyWidgetLoading extends View {
    private static final int RAY_COUNT = 12;
    /**
     * One turn of the rays and one breath of the disc, in milliseconds.
     */
    private static final long TURN_MILLIS = 3000L;
    private static final long BREATH_MILLIS = 1200L;

    private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SunBabyWidgetLoading(Context context) {
        this(context, null);
    }

    public SunBabyWidgetLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SunBabyWidgetLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        discPaint.setColor(0xFFFFC107);
        rayPaint.setColor(0xFFFF9800);
        rayPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // size is half the smaller padded side, the radius available; a 200 by 120 px view without
        // padding gives 60.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (size <= 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        // The rays turn once per 3000 ms: at now % 3000 = 750 the angle is 90 degrees.
        float angle = 360f * (now % TURN_MILLIS) / TURN_MILLIS;
        // The sine swings from -1 to 1 every 1200 ms, so the disc radius moves between 0.40 and
        // 0.50 of size; at 300 ms into a breath it is 0.5, or 30 px when size is 60.
        float breath = (float) Math.sin(2 * Math.PI * (now % BREATH_MILLIS) / BREATH_MILLIS);
        float discRadius = size * (0.45f + 0.05f * breath);

        rayPaint.setStrokeWidth(size * 0.08f);
        canvas.save();
        // After the whole canvas is turned by angle, each ray is drawn straight up from the center
        // and the canvas is turned a further 30 degrees (360 / 12); save and restore undo all of
        // these turns.
        canvas.rotate(angle, cx, cy);
        for (int i = 0; i < RAY_COUNT; i++) {
            // Rays run from 0.62 to 0.95 of size from the center, outside the largest disc radius
            // of 0.50, so they never touch the disc.
            canvas.drawLine(cx, cy - size * 0.62f, cx, cy - size * 0.95f, rayPaint);
            canvas.rotate(360f / RAY_COUNT, cx, cy);
        }
        canvas.restore();
        // The disc is drawn after restore, on top of the rays, and being round it needs no
        // rotation.
        canvas.drawCircle(cx, cy, discRadius, discPaint);

        // Next frame only while the view is on screen.
        if (isShown()) {
            // Once the view is hidden no further frame is requested, and nothing here starts
            // drawing again until the view is invalidated by something else.
            postInvalidateOnAnimation();
        }
    }
}
