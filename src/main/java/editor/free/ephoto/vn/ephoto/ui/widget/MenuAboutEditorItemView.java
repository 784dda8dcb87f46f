/*
 * A drawer menu entry that inflates the menu_about layout into itself. On a tap it closes the
 * host's drawer when the host is a BaseDrawerActivity, then opens Ephoto360Activity 300 ms later.
 * All three constructors end in initView, so the entry behaves the same whether it is built in
 * code or from XML.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.Ephoto360Activity;

public class MenuAboutEditorItemView extends FrameLayout {
	
	private final String tag = MenuAboutEditorItemView.class.getSimpleName();


	public MenuAboutEditorItemView(Context context) {
		super(context);
		initView();
	}

	public MenuAboutEditorItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuAboutEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.menu_about, this);
		ButterKnife.bind(this);
		// The listener is set on this FrameLayout itself, so a tap reaches it unless a child in
		// menu_about handles the tap first.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hosts that are not a BaseDrawerActivity skip closing the drawer but still
				// navigate.
				if(getContext() instanceof BaseDrawerActivity) {
					((BaseDrawerActivity)getContext()).toggleDrawer();
				}
				// Launch waits 300 ms after the drawer starts closing; getContext() is read when the
				// runnable runs.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						Ephoto360Activity.start(getContext());
					}
				}, 300);
			}
		});
	}
	
}
