/*
 * Square image view with rounded top corners. onMeasure takes the width from its spec and ignores
 * the height spec. Each constructor rounds the top corners by the rounded_corner dimension.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

import editor.free.effect.ephoto.pro.R;

public class ContentImageView extends RoundedImageView {

	private final int aspectWidth = 1;
	private final int aspectHeight = 1;

	public ContentImageView(Context context) {
		super(context);

		applyCornerRadius();
	}

	public ContentImageView(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyCornerRadius();
	}

	public ContentImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyCornerRadius();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int targetWidth = MeasureSpec.getSize(widthMeasureSpec);
		// With the 1:1 ratio the height equals the width, so 300 px wide gives 300 px tall.
		int targetHeight = (int) (targetWidth * (float) aspectHeight / (float) aspectWidth);
		setMeasuredDimension(targetWidth, targetHeight);
	}

	private void applyCornerRadius() {
		float radius = getResources().getDimension(R.dimen.rounded_corner);
		// The order is top-left, top-right, bottom-left, bottom-right, so the bottom corners stay
		// square.
		setCornerRadius(radius, radius, 0, 0);
	}
}
