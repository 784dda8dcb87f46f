package editor.free.ephoto.vn.ephoto.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import editor.free.effect.ephoto.pro.R;

/**
 * Binds the five ad views by id; the id, field name and cast type on each line must agree with the
 * annotated field.
 */
public class AdFBNativeCategoryWidget$$ViewBinder<T extends AdFBNativeCategoryWidget> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Every bound field is nulled here, so widget code must not use these views after unbind.
    target.mLayoutRoot = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // If a view's class in the layout changes, the cast for its id here must change with it.
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.rootMediaView, "field 'mLayoutRoot'"), R.id.rootMediaView, "field 'mLayoutRoot'");
    target.mLayoutRoot = (RelativeLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdTitle'"), R.id.native_ad_body, "field 'mNativeAdTitle'");
    target.mNativeAdTitle = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdMedia = (MediaView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mNativeAdCallToAction = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    target.mLayoutAdChoices = (LinearLayout) view;
  }
}
