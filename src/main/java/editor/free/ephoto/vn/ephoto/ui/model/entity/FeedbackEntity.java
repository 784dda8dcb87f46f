package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * Reply to a feedback post; info is the text shown to the user.
 */
public class FeedbackEntity {
    private String info;

    public String getInfo() {
        return info;
    }
}
