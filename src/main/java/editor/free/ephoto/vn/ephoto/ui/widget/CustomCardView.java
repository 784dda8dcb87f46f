/*
 * Card that reacts to touch with scale animations: holding a press for 300 ms zooms in, and
 * lifting or moving zooms back out. A quick tap plays a brief half-zoom pulse instead. The touch
 * listener and its delayed callbacks share the touchDown and zoomedIn flags, which decide what
 * each later animation does.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;

public class CustomCardView extends CardView {

	private final String tag = CustomCardView.class.getSimpleName();
	private Animation zoomIn, zoomOut, zoomInHalf, zoomOutHalf;
	private boolean touchDown = false;
	private boolean zoomedIn = false;

	public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAnimations();
	}

	public CustomCardView(Context context) {
		this(context, null, 0);
	}

	public CustomCardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	void initAnimations() {
		zoomIn = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
		zoomOut = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out);
		zoomInHalf = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_half);
		zoomOutHalf = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_half);
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					LogUtils.log(tag, "action down");
					// A new press resets zoomedIn. The callback posted below zooms in only if
					// touchDown is still true 300 ms later, so an earlier up, move or cancel stops
					// it.
					touchDown = true;
					zoomedIn = false;
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							startZoomIn();
						}
					}, 300);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					touchDown = false;
					startZoomOut(true);
					LogUtils.log(tag, "action up");
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					touchDown = false;
					startZoomOut(false);
					LogUtils.log(tag, "action cancel");
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					LogUtils.log(tag, "action move");
					touchDown = false;
					startZoomOut(false);
				}
				// Returning false leaves the event unconsumed, so the card's own click handling
				// still gets it.
				return false;
			}
		});
		float radius =  getResources().getDimension(R.dimen.rounded_corner);
		setRadius(radius);
		setUseCompatPadding(true);
		onInitialized();
	}

	/**
	 * Empty hook run last in initAnimations. An override in this package can add setup after the
	 * animations, radius and padding are in place.
	 */
	void onInitialized(){
	}

	private void startZoomIn() {
		if (touchDown) {
			zoomedIn = true;
			this.startAnimation(zoomIn);
		} else {
			zoomedIn = false;
		}
	}

	private void startZoomOut(boolean clicked) {
		if (zoomedIn) {
			 this.startAnimation(zoomOut);
		}
		// A tap lifted before the 300 ms check leaves zoomedIn false, so clicked plays zoomInHalf
		// and then zoomOutHalf 100 ms later.
		if (!zoomedIn && clicked) {
			this.startAnimation(zoomInHalf);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					CustomCardView.this.startAnimation(zoomOutHalf);
				}
			}, 100);
		}
	}

}
