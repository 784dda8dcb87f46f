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
 * Typed on T so subclasses of the widget reuse this binder.
 */
public class AdFBNativeItemWithoutCardWidget$$ViewBinder<T extends AdFBNativeItemWithoutCardWidget>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // Each cast must match the view class under the id, or it throws ClassCastException. Quoted
    // labels repeat the field names and should follow renames.
    target.nativeAdMedia = (MediaView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media, "field 'nativeAdMedia'"), R.id.native_ad_media, "field 'nativeAdMedia'");
    target.nativeAdIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_icon, "field 'nativeAdIcon'"), R.id.native_ad_icon, "field 'nativeAdIcon'");
    target.nativeAdTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_title, "field 'nativeAdTitle'"), R.id.native_ad_title, "field 'nativeAdTitle'");
    target.nativeAdBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body, "field 'nativeAdBody'"), R.id.native_ad_body, "field 'nativeAdBody'");
    target.nativeAdCallToAction = (Button) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
    target.mLayoutAdChoices = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  public void unbind(T target)
  {
    // Clears exactly the fields bind sets. Add any new @Bind field to both methods.
    target.nativeAdMedia = null;
    target.nativeAdIcon = null;
    target.nativeAdTitle = null;
    target.nativeAdBody = null;
    target.nativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }
}
