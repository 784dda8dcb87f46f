/*
 * Describes one text field an effect asks the user to fill: its name, default text, whether it is
 * required, the entered value and one of two input types. It is parcelled like EffectInfo, with
 * the Parcel constructor reading fields in exactly the order writeToParcel writes them.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TextInputItem implements Parcelable {
    public static final int TEXT_INPUT = 0;
    public static final int TEXT_AREA = 1;

    private String name;
    private String default_text;
    private boolean require;
    private String value;
    /**
     * Instances made by the no-argument constructor start as TEXT_INPUT until setInput_type
     * changes it.
     */
    private int input_type = TEXT_INPUT;

    public TextInputItem() {

    }

    /**
     * Reached only through CREATOR, and the read order must match writeToParcel field for field.
     */
    protected TextInputItem(Parcel in) {
        this.name = in.readString();
        this.default_text = in.readString();
        // The boolean travels as a single byte, so any nonzero byte reads back as true, matching
        // the 1 or 0 written below.
        this.require = in.readByte() != 0;
        this.value = in.readString();
        this.input_type = in.readInt();
    }

    public int getInput_type() {
        return input_type;
    }

    public void setInput_type(int input_type) {
        this.input_type = input_type;
    }

    public String getDefault_text() {
        // Returns an empty string instead of null when no default is set, so callers need no null
        // check.
        return default_text == null ? "" : default_text;
    }

    public void setDefault_text(String default_text) {
        this.default_text = default_text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.default_text);
        // A Parcel here stores the boolean as one byte, 1 for true and 0 for false.
        dest.writeByte(this.require ? (byte) 1 : (byte) 0);
        dest.writeString(this.value);
        dest.writeInt(this.input_type);
    }

    /**
     * Android uses this to rebuild single instances and arrays of them from a parcel.
     */
    public static final Parcelable.Creator<TextInputItem> CREATOR = new Parcelable.Creator<TextInputItem>() {
        @Override
        public TextInputItem createFromParcel(Parcel source) {
            return new TextInputItem(source);
        }

        @Override
        public TextInputItem[] newArray(int size) {
            return new TextInputItem[size];
        }
    };
}
