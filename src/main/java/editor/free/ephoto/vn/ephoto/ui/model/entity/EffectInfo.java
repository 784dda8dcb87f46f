/*
 * Describes one effect: its name, image, description, and the text and picture inputs it takes. It
 * carries these between Android components as a Parcelable. writeToParcel writes five values in a
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must always change together.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class EffectInfo implements Parcelable {
    private String name;
    private String image;
    private String description;
    private TextInputItem[] text_input;
    private PictureItem[] picture_input;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public TextInputItem[] getText_input() {
        return text_input;
    }

    public void setText_input(TextInputItem[] text_input) {
        this.text_input = text_input;
    }

    public PictureItem[] getPicture_input() {
        return picture_input;
    }

    public void setPicture_input(PictureItem[] picture_input) {
        this.picture_input = picture_input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds no field names, only values in sequence, so reordering these writes
        // without reordering the reads would shift every later value into the wrong field.
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.description);
        // Null arrays are written as such, and the constructor below restores them as null fields
        // rather than empty arrays.
        dest.writeParcelableArray(this.text_input, flags);
        dest.writeParcelableArray(this.picture_input, flags);
    }

    public EffectInfo() {
    }

    /**
     * Only CREATOR calls this, and it reads values in the order writeToParcel wrote them.
     */
    protected EffectInfo(Parcel in) {
        this.name = in.readString();
        this.image = in.readString();
        this.description = in.readString();
        // readParcelableArray returns a plain Parcelable[], which cannot be cast to
        // TextInputItem[]. Arrays.copyOf with the target array class builds a correctly typed
        // array of the same length, for example 3 elements in, 3 TextInputItem out.
        Parcelable[] tmpText_input = in.readParcelableArray(TextInputItem.class.getClassLoader());
        // A null array read from the parcel leaves the field null.
        if (tmpText_input != null) {
            this.text_input = Arrays.copyOf(tmpText_input, tmpText_input.length, TextInputItem[].class);
        }

        Parcelable[] tmpPicture_input = in.readParcelableArray(PictureItem.class.getClassLoader());
        if (tmpPicture_input != null) {
            this.picture_input = Arrays.copyOf(tmpPicture_input, tmpPicture_input.length, PictureItem[].class);
        }
    }

    /**
     * Android uses this to rebuild single instances and arrays of them from a parcel.
     */
    public static final Parcelable.Creator<EffectInfo> CREATOR = new Parcelable.Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel source) {
            return new EffectInfo(source);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };
}
