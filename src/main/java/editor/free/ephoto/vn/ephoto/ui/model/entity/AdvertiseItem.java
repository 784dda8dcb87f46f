package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * One entry of the advertising_list: type names the placement (PrefUtils picks entries by it) and
 * code is the ad unit id.
 */
public class AdvertiseItem {
    private String type;
    private String code;

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
