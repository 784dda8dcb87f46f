/*
 * A drawer menu entry for one category. initView inflates menu_item and binds its text, image and
 * root views, and bindCategory has to be called afterwards to fill them in. bindCategory sets the
 * category name, loads the small icon with Glide and wires a tap that closes the drawer and then
 * opens EffectListActivity for that category.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.BaseDrawerActivity;
import editor.free.ephoto.vn.ephoto.ui.activity.EffectListActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.CategoryItem;

public class MenuItemView extends FrameLayout{
	
	private final String tag = MenuItemView.class.getSimpleName();
	@Bind(R.id.rootView)
	View mRootView;
	/**
	 * This id is taken from com.facebook.R, unlike the other two, which matches what the generated
	 * binder looks up.
	 */
	@Bind(com.facebook.R.id.textView)
	TextView mTextView;
	@Bind(R.id.imageView)
	ImageView mImageView;

	public MenuItemView(Context context) {
		super(context);
		initView();
	}

	public MenuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	public void initView() {
		inflate(getContext(), R.layout.menu_item, this);
		ButterKnife.bind(this);
	}
	
	/**
	 * A null category leaves the view as it was. Taps go to mRootView, not this view, and open
	 * EffectListActivity for the captured category 300 ms after closing the drawer.
	 */
	public void bindCategory(final CategoryItem category) {
		if(category != null) {
			mTextView.setText(category.getName());
			// Each call replaces the previous listener, so after the view is bound to another
			// category, taps open the new category.
			mRootView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(getContext() instanceof BaseDrawerActivity) {
						((BaseDrawerActivity)getContext()).toggleDrawer();
					}
					// The runnable reads getContext() when it fires, 300 ms after the tap, and
					// runs on the looper of the thread that handled the click.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							EffectListActivity.start(getContext(), category);
						}
					}, 300);
				}
			});
			Glide.with(getContext()).load(category.getSmall_icon()).into(mImageView);
		}
	}
	
}
