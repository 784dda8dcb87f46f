/*
 * Gives an ImageView a press effect. Touches drive a Rebound spring toward 1 on press and back to
 * 0 on release or cancel, and a spring listener turns the spring value into the view's scale.
 * Lifting the finger also notifies the delegate.
 */
package editor.free.ephoto.vn.ephoto.commons.modules;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;

public class ReboundModule {

    private ReboundModuleDelegate delegate;
    private SpringSystem springSystem = null;
    private Spring spring = null;

    private ReboundModule(ReboundModuleDelegate delegate) {
        this.delegate = delegate;
    }

    public static ReboundModule create(ReboundModuleDelegate delegate) {
        return new ReboundModule(delegate);
    }

    /**
     * The spring system and its spring are built on the first attach and reused by later ones.
     */
    public void attach(final ImageView view) {
        if (springSystem == null) {
            springSystem = SpringSystem.create();
            if (spring == null) spring = springSystem.createSpring();
        }
        bindScale(view);
        view.setOnTouchListener(createTouchListener());
    }

    private void bindScale(final ImageView view) {
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                // Value 0 gives scale 1.0 and value 1 gives 0.9, so a full press shrinks the view
                // by 10 percent.
                float scale = 1f - (float) spring.getCurrentValue() * 0.1f;
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
        });
    }

    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.0);
                        break;
                    case MotionEvent.ACTION_UP:
                        // There is no break here. After notifying the delegate, ACTION_UP falls
                        // through and sends the spring back to 0, while ACTION_CANCEL resets it
                        // without notifying.
                        delegate.onRelease();
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0.0);
                        break;
                    default:
                        break;
                }

                // Returning true consumes every touch, so the view's own onTouchEvent and any
                // click listener never run; a release is reported only through the delegate.
                return true;
            }
        };
    }
}
