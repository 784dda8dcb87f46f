/*
 * TextView that sets its font from the typefaceName XML attribute via TypefaceProvider, the same
 * logic CustomEditTextView uses. When attributes are given but lack the name, OpenSans-Regular is
 * applied. When there are no attributes, as with the one-argument constructor, the font is left
 * alone.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import editor.free.ephoto.vn.ephoto.R;
import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
		this.applyTypeface(null);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyTypeface(attrs);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.applyTypeface(attrs);
	}

	protected void applyTypeface(AttributeSet attrs) {
		if(attrs != null) {
			TypedArray styles = getContext().obtainStyledAttributes(attrs, R.styleable.MyTextView);
			String typefaceName = styles.getString(R.styleable.MyTextView_typefaceName);

			if(typefaceName != null) {
				this.setTypeface(TypefaceProvider.getTypeface(getContext(), typefaceName));
			} else {
				this.setTypeface(TypefaceProvider.getTypeface(getContext(), "OpenSans-Regular"));
			}

			// The styled attribute array is recycled after the single read and must not be touched
			// again.
			styles.recycle();
		}
	}
}
