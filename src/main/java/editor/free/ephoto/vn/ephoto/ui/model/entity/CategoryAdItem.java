/*
 * Builds category entries that mark ad slots, each factory setting its own type value: 1 for the
 * first and 2 for the second.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

public class CategoryAdItem extends CategoryItem {
    /**
     * Each call returns a new instance, and only the type is set here.
     */
    public static CategoryAdItem instanceAdCategoryItemFB() {
        CategoryAdItem categoryAdItem = new CategoryAdItem();
        categoryAdItem.setType(1);
        return categoryAdItem;
    }

    public static CategoryAdItem instanceAdCategoryBigFB() {
        CategoryAdItem categoryAdItem = new CategoryAdItem();
        categoryAdItem.setType(2);
        return categoryAdItem;
    }
}
