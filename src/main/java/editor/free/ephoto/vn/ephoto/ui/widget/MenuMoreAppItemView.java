/*
 * A drawer menu entry that, when tapped, closes the host's drawer if the host is a
 * BaseDrawerActivity. 300 ms later it opens a store search for the publisher's apps. The market:
 * URI and the http URL carry the same search query, and the http URL is only tried when the first
 * startActivity throws ActivityNotFoundException.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;

public class MenuMoreAppItemView extends FrameLayout {
	
	private final String tag = MenuMoreAppItemView.class.getSimpleName();


	public MenuMoreAppItemView(Context context) {
		super(context);
		initView();
	}

	public MenuMoreAppItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuMoreAppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.menu_more_app, this);
		ButterKnife.bind(this);
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getContext() instanceof BaseDrawerActivity) {
					((BaseDrawerActivity)getContext()).toggleDrawer();
				}
				// new Handler() is created on the thread running onClick, so the delayed launch
				// runs on that thread's looper.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Fall back to the web store when no market app is installed
						try {
		                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Apps")));
		                } catch (ActivityNotFoundException anfe) {
		                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Apps")));
		                }
					}
				}, 300);
			}
		});
	}
	
}
