/*
 * Copies the five view references of AdFBNativeSmallItemWidget out of a source view into its
 * fields, and clears them again. bind looks up each id with findRequiredView, which throws when
 * the view is missing, then casts the view to the field's type. unbind sets the same five fields
 * back to null.
 */
package editor.free.ephoto.vn.ephoto.ui.widget;

import butterknife.ButterKnife;

import editor.free.effect.ephoto.pro.R;

public class AdFBNativeSmallItemWidget$$ViewBinder<T extends AdFBNativeSmallItemWidget> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.nativeAdTitle = finder.castView(finder.findRequiredView(source, R.id.native_ad_title, "field 'nativeAdTitle'"), R.id.native_ad_title, "field 'nativeAdTitle'");
        target.nativeAdMedia = finder.castView(finder.findRequiredView(source, R.id.native_ad_media, "field 'nativeAdMedia'"), R.id.native_ad_media, "field 'nativeAdMedia'");
        target.nativeAdBody = finder.castView(finder.findRequiredView(source, R.id.native_ad_body, "field 'nativeAdBody'"), R.id.native_ad_body, "field 'nativeAdBody'");
        target.nativeAdCallToAction = finder.castView(finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'"), R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
        target.mLayoutAdChoices = finder.castView(finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'"), R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    }

    /**
     * After this runs, the target's view fields stay null until bind is called again.
     */
    public void unbind(T target) {
        target.nativeAdTitle = null;
        target.nativeAdMedia = null;
        target.nativeAdBody = null;
        target.nativeAdCallToAction = null;
        target.mLayoutAdChoices = null;
    }
}
