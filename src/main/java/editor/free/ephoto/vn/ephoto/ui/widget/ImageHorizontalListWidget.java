/*
 * Builds the input form for one EffectDetail and collects what the user enters. bindEffectDetail
 * creates one EditText per text input and one square slot per picture input, and selectPicture
 * marks the slot that the next photo fills. A NotificationWhenRecentImageClicked on the EventBus
 * starts a UCrop crop from the hosting activity, and the result reaches this widget only through
 * onActivityResult, which fills the selected slot and records the crop as a recent photo.
 * onActionGo copies the texts back into the TextInputItems and starts
 * ImageUploadingProcessingActivity once every input is filled.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import editor.free.effect.ephoto.pro.R;
import editor.free.ephoto.vn.ephoto.ui.activity.ImageUploadingProcessingActivity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectDetail;
import editor.free.ephoto.vn.ephoto.ui.model.entity.EffectInfo;
import editor.free.ephoto.vn.ephoto.ui.model.entity.PictureItem;
import editor.free.ephoto.vn.ephoto.ui.model.entity.RecentPhotoEntity;
import editor.free.ephoto.vn.ephoto.ui.model.entity.TextInputItem;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationRecentImageAdded;
import editor.free.ephoto.vn.ephoto.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.ephoto.vn.ephoto.utils.AndroidUtils;
import editor.free.ephoto.vn.ephoto.utils.pref.PrefUtils;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Row 0 of the effect detail list: the effect being made. It shows the effect's image, one field
 * per text input and one slot per picture input; a tapped recent or sample photo is cropped for
 * the selected slot, and Go starts the making of the image from the inputs.
 */
public class ImageHorizontalListWidget extends FrameLayout {
    private final ImageView imageView;
    private final LinearLayout textInputs;
    private final LinearLayout pictureInputs;
    /**
     * Kept parallel to the detail's text inputs: the field at index i belongs to text_input[i],
     * which onActionGo depends on.
     */
    private final ArrayList<EditText> textFields = new ArrayList<>();
    /**
     * Compared by reference in bindEffectDetail, so binding the same object again leaves the
     * existing fields and slots untouched.
     */
    private EffectDetail effectDetail;
    /**
     * Index of the slot the next cropped photo fills; it is also the child index in pictureInputs.
     */
    private int selectedPicture;

    public ImageHorizontalListWidget(Context context) {
        this(context, null);
    }

    public ImageHorizontalListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.image_horizontal_list_layout, this);
        imageView = (ImageView) findViewById(R.id.effectImage);
        textInputs = (LinearLayout) findViewById(R.id.textInputs);
        pictureInputs = (LinearLayout) findViewById(R.id.pictureInputs);
    }

    /**
     * Builds the fields and slots once per detail, so a redraw of the list keeps what was entered.
     */
    public void bindEffectDetail(EffectDetail effectDetail) {
        if (this.effectDetail == effectDetail) {
            return;
        }
        this.effectDetail = effectDetail;
        EffectInfo info = effectDetail.getEffect_info();
        Glide.with(getContext()).load(info.getImage()).into(imageView);
        if (info.getText_input() != null) {
            for (TextInputItem item : info.getText_input()) {
                EditText field = new CustomEditTextView(getContext());
                field.setHint(item.getName());
                field.setText(item.getDefault_text());
                // TEXT_AREA inputs get a multi-line field at least three lines tall; every other
                // input type gets a single-line field.
                if (item.getInput_type() == TextInputItem.TEXT_AREA) {
                    field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    field.setMinLines(3);
                } else {
                    field.setSingleLine(true);
                }
                textInputs.addView(field);
                textFields.add(field);
            }
        }
        if (info.getPicture_input() != null) {
            // Slots are 84 dp squares with a 4 dp right margin; dpToPx rounds dp times density, so
            // on a density-2 screen a slot is 168 px.
            int size = AndroidUtils.dpToPx(getContext(), 84.0);
            for (int i = 0; i < info.getPicture_input().length; i++) {
                ImageView slot = new ImageView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layoutParams.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
                // This 3 dp padding leaves a frame around the picture where the background color
                // set by selectPicture shows.
                int border = AndroidUtils.dpToPx(getContext(), 3.0);
                slot.setPadding(border, border, border, border);
                slot.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The listener captures this final copy, because it cannot capture the changing
                // loop variable i.
                final int index = i;
                slot.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPicture(index);
                    }
                });
                pictureInputs.addView(slot, layoutParams);
                // A picture already chosen, for example in a detail rebuilt from a Parcel, is
                // shown again in its slot.
                if (info.getPicture_input()[i].getImageUri() != null) {
                    Glide.with(getContext()).load(info.getPicture_input()[i].getImageUri()).into(slot);
                }
            }
            // The first slot starts out selected; with an empty picture array this only sets the
            // index to 0 and colors nothing.
            selectPicture(0);
        }
    }

    private void selectPicture(int index) {
        selectedPicture = index;
        // The selected slot gets the primary color as its background and every other slot a fixed
        // grey; through the padding this shows as a frame.
        for (int i = 0; i < pictureInputs.getChildCount(); i++) {
            pictureInputs.getChildAt(i).setBackgroundColor(i == index
                    ? getResources().getColor(R.color.colorPrimary) : 0xFFE0E0E0);
        }
    }

    /**
     * A tapped recent or sample photo is cropped by UCrop into a new file; the result comes back
     * through onActivityResult.
     */
    @Subscribe
    public void onEvent(NotificationWhenRecentImageClicked event) {
        // The crop goes to a new file in the app's files folder, named with the current
        // milliseconds so that successive crops get different files.
        File output = new File(getContext().getFilesDir(), "Crop-" + System.currentTimeMillis() + ".jpg");
        // UCrop starts its activity for a result from the context, so the widget must sit in an
        // Activity; any other context makes this cast throw ClassCastException.
        UCrop.of(Uri.parse(event.getImageUrl()), Uri.fromFile(output)).start((Activity) getContext());
    }

    /**
     * Puts the texts into the detail's text inputs and starts making the image, unless a required
     * text is empty or a picture slot has no picture.
     */
    public void onActionGo() {
        // bindEffectDetail must have run first, or effectDetail is null here.
        EffectInfo info = effectDetail.getEffect_info();
        boolean complete = true;
        // The loop walks the fields rather than text_input; the two have the same length after
        // binding.
        for (int i = 0; i < textFields.size(); i++) {
            TextInputItem item = info.getText_input()[i];
            item.setValue(textFields.get(i).getText().toString());
            // A required input of "   " trims to empty and blocks the start; optional inputs may
            // stay empty.
            if (item.isRequire() && item.getValue().trim().isEmpty()) {
                complete = false;
            }
        }
        // No picture slot is optional: a single slot without a picture is enough to stop the
        // start.
        if (info.getPicture_input() != null) {
            for (PictureItem item : info.getPicture_input()) {
                if (item.getImageUri() == null) {
                    complete = false;
                }
            }
        }
        // One toast covers every kind of missing input and does not say which one is missing.
        if (complete) {
            ImageUploadingProcessingActivity.start(getContext(), effectDetail);
        } else {
            Toast.makeText(getContext(), R.string.please_check_your_input, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A successful crop fills the selected picture slot and becomes the newest recent photo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri output = UCrop.getOutput(data);
        // The photo goes to whichever slot is selected when the result arrives, and the same index
        // picks the ImageView to refresh.
        effectDetail.getEffect_info().getPicture_input()[selectedPicture].setImageUri(output);
        Glide.with(getContext()).load(output).into((ImageView) pictureInputs.getChildAt(selectedPicture));

        // The crop is saved as a recent photo in preferences, and NotificationRecentImageAdded
        // carries that entity to the event's subscribers.
        RecentPhotoEntity entity = new RecentPhotoEntity();
        entity.setImageUrl(output.toString());
        PrefUtils.getInstance(getContext()).addRecentPhoto(entity);
        NotificationRecentImageAdded event = new NotificationRecentImageAdded();
        event.setEntity(entity);
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when the same subscriber registers twice, so the check lets the view be
        // attached again without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops crop requests from reaching a view that is off screen, and
        // allows registering afresh on the next attach.
        EventBus.getDefault().unregister(this);
    }
}
