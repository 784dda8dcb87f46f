/*
 * A drawer menu entry for the photo editor tool that shows a pulsing highlight while the stored
 * tool click count is small. A tap closes the host's drawer and, 300 ms later, records the click
 * through PrefUtils and opens PhotoEditorChooserActivity.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.PhotoEditorChooserActivity;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class MenuToolEditorItemView extends FrameLayout {
	
	private final String tag = MenuToolEditorItemView.class.getSimpleName();
	@Bind(R.id.pulsator)
	PulsatorLayout mHighlightView;

	public MenuToolEditorItemView(Context context) {
		super(context);
		initView();
	}

	public MenuToolEditorItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuToolEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.menu_tool_editor, this);
		ButterKnife.bind(this);
		// Pulsing starts only when the stored count is at most 2, so a count of 2 pulses and a
		// count of 3 does not. The check runs once per inflation, so a click recorded now only
		// affects entries built later.
		if(PrefUtils.getInstance(getContext()).getToolClickCount() <= 2){
			mHighlightView.start();
		}
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getContext() instanceof BaseDrawerActivity) {
					((BaseDrawerActivity)getContext()).toggleDrawer();
				}
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						PrefUtils.getInstance(getContext()).markToolEditorClicked();
						PhotoEditorChooserActivity.start(getContext());
					}
				}, 300);
			}
		});
	}
	
}
