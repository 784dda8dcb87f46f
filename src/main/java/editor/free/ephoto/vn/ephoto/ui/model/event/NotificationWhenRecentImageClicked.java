package editor.free.ephoto.vn.ephoto.ui.model.event;

/**
 * Posted when a photo of the recent-photo strip is tapped; carries that photo's Uri string.
 */
public class NotificationWhenRecentImageClicked {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
