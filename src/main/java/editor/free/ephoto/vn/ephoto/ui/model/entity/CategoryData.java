package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Body of the category-list response; category_list stays null when the key is absent.
 */
public class CategoryData {
    private CategoryItem[] category_list;

    public CategoryItem[] getCategory_list() {
        return category_list;
    }
}
