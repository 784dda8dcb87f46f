package editor.free.ephoto.vn.ephoto.ui.model.entity;

/**
 * IP location lookup result. The field is named after the lookup's countryCode JSON key.
 */
public class LocationItem {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
