/*
 * Square image view sized from its height. onMeasure ignores the width spec, takes the height from
 * its spec and sets the width to height times 1/1, so a 120 px tall slot gives a 120 px wide view.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectHorizontalImageView extends ImageView {

	private final int aspectWidth = 1;
	private final int aspectHeight = 1;

	public EffectHorizontalImageView(Context context) {
		super(context);
	}

	public EffectHorizontalImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EffectHorizontalImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetHeight = MeasureSpec.getSize(heightMeasureSpec);
		int targetWidth = (int) (targetHeight * (float) aspectWidth / (float) aspectHeight);
		setMeasuredDimension(targetWidth, targetHeight);
	}
}
