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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
