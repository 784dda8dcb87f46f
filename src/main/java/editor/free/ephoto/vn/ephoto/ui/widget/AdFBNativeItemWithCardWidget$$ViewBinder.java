/*
 * Binds the six ad views of an AdFBNativeItemWithCardWidget from their resource ids into the
 * widget's fields, and unbind sets them back to null. bind must come after the widget's layout is
 * in place, or findRequiredView fails on the first missing id.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class AdFBNativeItemWithCardWidget$$ViewBinder<T extends AdFBNativeItemWithCardWidget>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The description string is what appears in ButterKnife's error when this id is absent or its
    // view has another type.
    target.nativeAdMedia = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'nativeAdMedia'"), R.id.native_ad_media, "field 'nativeAdMedia'");
    target.nativeAdIcon = finder.castView(finder.findRequiredView(source, R.id.native_ad_icon, "field 'nativeAdIcon'"), R.id.native_ad_icon, "field 'nativeAdIcon'");
    target.nativeAdTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_title, "field 'nativeAdTitle'"), R.id.native_ad_title, "field 'nativeAdTitle'");
    target.nativeAdBody = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'nativeAdBody'"), R.id.native_ad_body, "field 'nativeAdBody'");
    target.nativeAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
    target.mLayoutAdChoices = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  /**
   * Afterwards the fields are null, so later ad callbacks would fail on them.
   */
  public void unbind(T target)
  {
    target.nativeAdMedia = null;
    target.nativeAdIcon = null;
    target.nativeAdTitle = null;
    target.nativeAdBody = null;
    target.nativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }
}
