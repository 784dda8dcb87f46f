package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * A photo the user has used, kept in preferences. imageUrl is a Uri string, usually file://.
 */
public class RecentPhotoEntity {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
