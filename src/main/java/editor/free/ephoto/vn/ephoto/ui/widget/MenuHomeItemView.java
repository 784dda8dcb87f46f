/*
 * A drawer menu entry that only inflates the menu_home layout and binds its icon and root view. It
 * sets no click behaviour of its own, so any handling has to come from the code that hosts it.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class MenuHomeItemView extends FrameLayout {
	
	/**
	 * These fields are package-private rather than private because the generated binder in this
	 * package assigns them directly.
	 */
	@Bind(R.id.iconHome)
	ImageView mIconHome;
	@Bind(R.id.rootView)
	View mRootView;
	
	private final String tag = MenuHomeItemView.class.getSimpleName();

	public MenuHomeItemView(Context context) {
		super(context);
		initView();
	}

	public MenuHomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuHomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.menu_home, this);
		ButterKnife.bind(this);
	}

}
