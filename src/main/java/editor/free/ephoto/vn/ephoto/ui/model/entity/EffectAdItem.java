/*
 * Builds effect entries that mark ad slots, each factory setting its own type value: 0, 2 or 3.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

public class EffectAdItem extends EffectItem {
    /**
     * Each call returns a new instance, and only the type is set, so callers tell the three
     * layouts apart by that value alone.
     */
    public static EffectAdItem instanceAdMediumFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(0);
        return item;
    }

    public static EffectAdItem instanceAdSmallFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(2);
        return item;
    }

    public static EffectAdItem instanceAdHorizontalFB() {
        EffectAdItem item = new EffectAdItem();
        item.setType(3);
        return item;
    }
}
