package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import editor.free.effect.ephoto.pro.R;

/**
 * Typed on T so the same binder serves subclasses of the widget.
 */
public class AdFBNativeEffectItemWidget$$ViewBinder<T extends AdFBNativeEffectItemWidget>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each view is cast to its field's type. If the layout has a different view class under the
    // id, the cast throws ClassCastException. The quoted label repeats the field name and should
    // follow any rename.
    target.mNativeAdIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_icon, "field 'mNativeAdIcon'"), R.id.native_ad_icon, "field 'mNativeAdIcon'");
    target.mNativeAdTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'"), R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdMedia = (MediaView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdSocialContext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'"), R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    target.mNativeAdBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'"), R.id.native_ad_body, "field 'mNativeAdBody'");
    target.mNativeAdCallToAction = (Button) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mLayoutAdChoices = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  public void unbind(T target)
  {
    // Clears exactly the fields bind sets. A new @Bind field needs a line in both methods.
    target.mNativeAdIcon = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdSocialContext = null;
    target.mNativeAdBody = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }
}
