/*
 * Square image view sized from its width. onMeasure reads only the width spec and sets the height
 * to width times 1/1, so 250 px wide yields 250 px tall. The height spec is ignored.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EffectImageView extends ImageView {

	private final int aspectWidth = 1;
	private final int aspectHeight = 1;

	public EffectImageView(Context context) {
		super(context);
	}

	public EffectImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EffectImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
		int targetHeight = (int) (targetWidth * (float) aspectHeight / (float) aspectWidth);
		setMeasuredDimension(targetWidth, targetHeight);
	}
}
