/*
 * A strip of recently used photos, read from PrefUtils when the view is built. The strip also
 * grows when NotificationRecentImageAdded is posted on the default EventBus. Each photo becomes a
 * center-cropped 84 dp square ImageView, added to mRootView only if its file still exists, and
 * tapping one posts NotificationWhenRecentImageClicked with its URL. When nothing is stored, or
 * none of the stored files exist, the view posts NoRecentFileExist.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.event.NoRecentFileExist;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationRecentImageAdded;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.LogUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecentUsedPhotoItemView extends FrameLayout {
	
	@Bind(R.id.rootView)
	LinearLayout mRootView;
	private EventBus eventBus = EventBus.getDefault();
	private final String tag = RecentUsedPhotoItemView.class.getSimpleName();

	public RecentUsedPhotoItemView(Context context) {
		super(context);
		initView();
	}

	public RecentUsedPhotoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public RecentUsedPhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView() {
		inflate(getContext(), R.layout.recent_used_layout, this);
		ButterKnife.bind(this);
		ArrayList<RecentPhotoEntity> photos = PrefUtils.getInstance(getContext()).getRecentPhotos();
		if(photos != null && photos.size() != 0) {
			setVisibility(View.VISIBLE);
			// Walks the stored list backwards while appending, so the last stored photo ends up
			// first. For example, stored [A, B, C] gives children C, B, A, or C, A if B's file is
			// gone.
			for(int i = photos.size() - 1; i >= 0; i--) {
				addRecentPhoto(photos.get(i));
			}
			// Every stored photo file may have been removed from disk
			if(mRootView.getChildCount() == 0) {
				EventBus.getDefault().post(new NoRecentFileExist());
			}
		} else {
			// For a null or empty list, the event is posted without touching visibility, so
			// visibility stays whatever the layout sets.
			EventBus.getDefault().post(new NoRecentFileExist());
		}
	}
	
	private void addRecentPhoto(final RecentPhotoEntity photo) {
		if(photo != null) {
			ImageView imageView = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84.0), AndroidUtils.dpToPx(getContext(), 84.0));
			layoutParams.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LogUtils.info(tag, "file:" + photo.getImageUrl());
			Glide.with(getContext()).load(photo.getImageUrl()).into(imageView);
			Uri uri = Uri.parse(photo.getImageUrl());
            File file = new File(uri.getPath());
            if(file.exists()) {
				mRootView.addView(imageView, layoutParams);
			} else {
			    LogUtils.info(tag, "file is not exists");
			}
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NotificationWhenRecentImageClicked event = new NotificationWhenRecentImageClicked();
					event.setImageUrl(photo.getImageUrl());
					eventBus.post(event);
				}
			});
		}
	}
	
	/**
	 * Works like addRecentPhoto, but inserts at the given index. It sets the layout params on the
	 * view first because addView(view, index) takes them from the view.
	 */
	private void addRecentPhotoAt(final RecentPhotoEntity photo, int index) {
		if(photo != null) {
			ImageView imageView = new ImageView(getContext());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84.0), AndroidUtils.dpToPx(getContext(), 84.0));
			layoutParams.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
			imageView.setLayoutParams(layoutParams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Glide.with(getContext()).load(photo.getImageUrl()).into(imageView);
			Uri uri = Uri.parse(photo.getImageUrl());
            File file = new File(uri.getPath());
            if(file.exists()) {
				mRootView.addView(imageView, index);
			} else {
			    LogUtils.info(tag, "file is not exists");
			}
			imageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					NotificationWhenRecentImageClicked event = new NotificationWhenRecentImageClicked();
					event.setImageUrl(photo.getImageUrl());
					eventBus.post(event);
				}
			});
		}
	}
	
	/**
	 * With EventBus's default thread mode this runs on the posting thread and changes views, so
	 * the event has to be posted from the UI thread. Index 0 puts the added photo at the front,
	 * the same end where initView puts the last stored photo.
	 */
	@Subscribe
	public void onEvent(NotificationRecentImageAdded event) {
		addRecentPhotoAt(event.getEntity(), 0);
		if(getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// EventBus throws when a subscriber registers twice, and a view can be attached more than
		// once, so registration is checked first.
		if (!eventBus.isRegistered(this)) {
			eventBus.register(this);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	
}
