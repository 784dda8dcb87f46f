/*
 * SmartTabLayout whose default tab labels use OpenSans-Semibold. Only createDefaultTabView is
 * changed: it takes the TextView the library builds for a title and replaces just its typeface
 * before returning it.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.ephoto.vn.ephoto.utils.TypefaceProvider;

public class CustomSmartTabLayout extends SmartTabLayout {

	public CustomSmartTabLayout(Context context) {
		super(context);
	}

	public CustomSmartTabLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomSmartTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected TextView createDefaultTabView(CharSequence title) {
		TextView textView = super.createDefaultTabView(title);
		textView.setTypeface(TypefaceProvider.getTypeface(this.getContext(), "OpenSans-Semibold"));
		return textView;
	}


}
