package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Reply of the upload and create-image calls: image is the URL on the server, info the message
 * shown when success is false.
 */
public class UploadImageEntity {
    private boolean success;
    private String image;
    private String info;

    public boolean isSuccess() {
        return success;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }
}
