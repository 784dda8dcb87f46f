package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * The app theme: its background image URL. Two themes are equal when their images are.
 */
public class ThemeEntity {
    private String image;

    public String getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThemeEntity that = (ThemeEntity) o;
        return image != null ? image.equals(that.image) : that.image == null;
    }

    @Override
    public int hashCode() {
        return image != null ? image.hashCode() : 0;
    }
}
