/*
 * Image view with rounded top corners whose height follows its width at a 4:3 ratio. The height
 * spec is ignored, and each constructor applies the rounded_corner dimension to the top corners
 * only.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import editor.free.effect.ephoto.pro.R;

public class HeaderImageView extends RoundedImageView {

	private final int aspectWidth = 4;
	private final int aspectHeight = 3;

	public HeaderImageView(Context context) {
		super(context);

		applyCornerRadius();
	}

	public HeaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyCornerRadius();
	}

	public HeaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyCornerRadius();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
		// For example, 400 px wide gives 300 px tall, and 401 px gives 300.75, which the cast cuts
		// down to 300.
		int targetHeight = (int) ((float) aspectHeight * targetWidth / (float) aspectWidth);
		setMeasuredDimension(targetWidth, targetHeight);
	}

	private void applyCornerRadius() {
		float radius = getResources().getDimension(R.dimen.rounded_corner);
		setCornerRadius(radius, radius, 0, 0);
	}
}
