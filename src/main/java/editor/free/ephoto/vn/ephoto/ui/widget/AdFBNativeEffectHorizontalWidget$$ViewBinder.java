package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

/**
 * Binds the seven ad views of the horizontal widget; the id and field name on each line must agree
 * with the annotated field.
 */
public class AdFBNativeEffectHorizontalWidget$$ViewBinder<T extends AdFBNativeEffectHorizontalWidget> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Every bound field is nulled here, so widget code must not use these views after unbind.
    target.mNativeAdIcon = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdSocialContext = null;
    target.mNativeAdBody = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each id is looked up in source; the quoted field name is passed along for failure messages.
    target.mNativeAdIcon = finder.castView(finder.findRequiredView(source, R.id.native_ad_icon, "field 'mNativeAdIcon'"), R.id.native_ad_icon, "field 'mNativeAdIcon'");
    target.mNativeAdTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'"), R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdMedia = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdSocialContext = finder.castView(finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'"), R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    target.mNativeAdBody = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'"), R.id.native_ad_body, "field 'mNativeAdBody'");
    // The call-to-action is bound as a Button here, while the category widget binds the same id as
    // a TextView; this layout must use a Button for it.
    target.mNativeAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mLayoutAdChoices = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }
}
