package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

/**
 * Binds the five ad views by id; the id and field name on each line must agree with the annotated
 * field.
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
    // If a view's class in the layout changes, the type of its field must change with it.
    target.mLayoutRoot = finder.castView(finder.findRequiredView(source, R.id.rootMediaView, "field 'mLayoutRoot'"), R.id.rootMediaView, "field 'mLayoutRoot'");
    target.mNativeAdTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdTitle'"), R.id.native_ad_body, "field 'mNativeAdTitle'");
    target.mNativeAdMedia = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mLayoutAdChoices = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }
}
