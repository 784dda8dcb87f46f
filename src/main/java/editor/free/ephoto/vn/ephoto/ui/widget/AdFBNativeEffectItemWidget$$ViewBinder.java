/*
 * Looks up each of the seven ad views of an AdFBNativeEffectItemWidget by resource id and stores
 * them in the widget's package-visible fields; unbind clears the same fields again. bind needs the
 * widget's layouts already inflated, because findRequiredView fails when an id cannot be found in
 * the source.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class AdFBNativeEffectItemWidget$$ViewBinder<T extends AdFBNativeEffectItemWidget>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The quoted field name is the description ButterKnife puts in its error when the id is
    // missing or the found view cannot be cast to the field's type.
    target.mNativeAdIcon = finder.castView(finder.findRequiredView(source, R.id.native_ad_icon, "field 'mNativeAdIcon'"), R.id.native_ad_icon, "field 'mNativeAdIcon'");
    target.mNativeAdTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'"), R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdMedia = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'"), R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdSocialContext = finder.castView(finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'"), R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    target.mNativeAdBody = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'"), R.id.native_ad_body, "field 'mNativeAdBody'");
    target.mNativeAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mLayoutAdChoices = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  /**
   * Reverses bind field by field. After this call the widget's listener would hit
   * NullPointerException if it still tried to fill these views.
   */
  public void unbind(T target)
  {
    target.mNativeAdIcon = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdSocialContext = null;
    target.mNativeAdBody = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }
}
