package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Announcement from the server. Only a successful reply carries a message to show; link is
 * optional.
 */
public class MessageEntity {
    private boolean success;
    private String message;
    private String link;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getLink() {
        return link;
    }
}
