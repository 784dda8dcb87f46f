/*
 * EditText that applies a typeface named in XML through TypefaceProvider. Constructors given
 * attributes read the typefaceName attribute of the MyTextView styleable. The code-only
 * constructor passes null, which skips the lookup and keeps the platform font.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;

import editor.free.ephoto.vn.ephoto.R;
import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomEditTextView extends EditText {

	public CustomEditTextView(Context context) {
		super(context);
		this.applyTypeface(null);
	}

	public CustomEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.applyTypeface(attrs);
	}

	public CustomEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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

			// Recycling returns the TypedArray to the shared pool, so it must not be read after
			// this.
			styles.recycle();
		}
	}
}
