/*
 * Shows one effect: a header with its image, title and like button, above an EffectDetailFragment
 * pushed onto the fragment stack. The effect arrives as a parcelable extra, read in prepareContent
 * during BaseActivity.onCreate and replaced in onNewIntent when the screen is reused. A fresh
 * display sends an analytics event, records the effect in history and pushes a detail fragment,
 * while a recreated activity only redraws the header. The like button toggles the favorite flag,
 * stores it through PrefUtils and swaps the icon.
 */
package editor.free.ephoto.vn.ephoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.MainApplication;
import editor.free.ephoto.vn.ephoto.ui.fragment.EffectDetailFragment;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectItem;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

public class EffectDetailActivity extends BaseActivity {
    private final String logTag = EffectDetailActivity.class.getSimpleName();
    @Bind(R.id.imageView) ImageView mImageView;
    @Bind(R.id.effectTitle) TextView mEffectTitle;
    @Bind(R.id.actionLike) ImageView mActionLike;

    /**
     * Read from the intent extra; showEffect, actionLike and the recreation branch of onCreate
     * dereference it without a null check.
     */
    private EffectItem effectItem;

    /**
     * With CLEAR_TOP and SINGLE_TOP, a running instance of this screen is kept: screens above it
     * close and it gets the new effect through onNewIntent.
     */
    public static void start(Context context, EffectItem effectItem) {
        Intent intent = new Intent(context, EffectDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", effectItem);
        context.startActivity(intent);
    }

    /**
     * Runs inside BaseActivity.onCreate before this class's onCreate body, so effectItem is set by
     * the time showEffect runs.
     */
    @Override
    protected void prepareContent() {
        super.prepareContent();
        Intent intent = getIntent();
        if (intent != null) {
            effectItem = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new effect replaces the current one and is shown in full, so showEffect pushes a
        // detail fragment for it.
        effectItem = intent.getParcelableExtra("data");
        showEffect();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.effect_detail_view;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showEffect();
        } else {
            // Recreated: the fragment manager has restored the detail fragment, and this display
            // was already recorded, so only the header is shown again.
            Glide.with(getApplicationContext()).load(effectItem.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
            mEffectTitle.setText(effectItem.getName());
            updateLikeButton();
        }
    }

    private void showEffect() {
        // Update data and show data
        Glide.with(getApplicationContext()).load(effectItem.getImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(mImageView);
        mEffectTitle.setText(effectItem.getName());

        // Send Google Analytics
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("effect",
                effectItem.getName()).build());

        PrefUtils.getInstance(this).addToHistory(effectItem);
        updateLikeButton();

        // Continue run effect loading.
        loadEffectDetail();
    }

    /**
     * Copies the id, image, name and the picture and text input settings from the list item into a
     * new EffectDetail for the fragment.
     */
    private void loadEffectDetail() {
        EffectDetail effectDetail = new EffectDetail();
        effectDetail.setId(effectItem.getId());

        EffectInfo effectInfo = new EffectInfo();
        effectInfo.setImage(effectItem.getImage());
        effectInfo.setName(effectItem.getName());
        effectInfo.setPicture_input(effectItem.getPicture_input());
        effectInfo.setText_input(effectItem.getText_input());
        effectDetail.setEffect_info(effectInfo);
        fragmentStack.push(EffectDetailFragment.newInstance(effectDetail));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the fragment now in content_frame, so a request started through
        // the activity also reaches the detail fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.actionLike) public void actionLike(View v) {
        // Flips the flag on the item itself, logs favorite or unfavorite with the effect id, and
        // adds or removes the stored favorite to match.
        if(effectItem.isFavorite()) {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("unfavorite",
                    effectItem.getId()).build());
            effectItem.setFavorite(false);
            PrefUtils.getInstance(this).removeFavorite(effectItem);
        }else {
            MainApplication.getTracker().send(new HitBuilders.EventBuilder("favorite",
                    effectItem.getId()).build());
            effectItem.setFavorite(true);
            PrefUtils.getInstance(this).addFavorite(effectItem);
        }
        updateLikeButton();
    }

    private void updateLikeButton() {
        // Skips the icon update when no effect was passed in.
        if(effectItem != null) {
            if(effectItem.isFavorite()) {
                mActionLike.setImageResource(R.drawable.ic_action_liked);
            }else {
                mActionLike.setImageResource(R.drawable.ic_action_like);
            }
        }
    }
}
