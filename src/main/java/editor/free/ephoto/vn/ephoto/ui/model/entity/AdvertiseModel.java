/*
 * Holds the advertising list returned by the advertising endpoint, with Gson filling the array
 * from the JSON field of the same name.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

public class AdvertiseModel {
    private AdvertiseItem[] advertising_list;

    public AdvertiseItem[] getAdvertising_list() {
        return advertising_list;
    }

    public void setAdvertising_list(AdvertiseItem[] advertising_list) {
        this.advertising_list = advertising_list;
    }
}
