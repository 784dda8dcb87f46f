package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * An effect in a list. type is 1 for a plain effect; EffectAdItem uses 0, 2 and 3 for ad rows.
 * favorite is the in-memory like flag, stored with the item in the favourites list. The Parcel
 * order is id, name, image, type, favorite, text inputs, then picture inputs.
 */
public class EffectItem implements Parcelable {
    private String id;
    private String name;
    private String image;
    private int type = 1;
    private boolean favorite;
    private TextInputItem[] text_input;
    private PictureItem[] picture_input;

    public EffectItem() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public TextInputItem[] getText_input() {
        return text_input;
    }

    public PictureItem[] getPicture_input() {
        return picture_input;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.type);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeParcelableArray(this.text_input, flags);
        dest.writeParcelableArray(this.picture_input, flags);
    }

    protected EffectItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.type = in.readInt();
        this.favorite = in.readByte() != 0;
        // readParcelableArray returns Parcelable[], so the items are copied into typed arrays.
        Parcelable[] tmpText_input = in.readParcelableArray(TextInputItem.class.getClassLoader());
        if (tmpText_input != null) {
            this.text_input = Arrays.copyOf(tmpText_input, tmpText_input.length, TextInputItem[].class);
        }
        Parcelable[] tmpPicture_input = in.readParcelableArray(PictureItem.class.getClassLoader());
        if (tmpPicture_input != null) {
            this.picture_input = Arrays.copyOf(tmpPicture_input, tmpPicture_input.length, PictureItem[].class);
        }
    }

    public static final Parcelable.Creator<EffectItem> CREATOR = new Parcelable.Creator<EffectItem>() {
        @Override
        public EffectItem createFromParcel(Parcel source) {
            return new EffectItem(source);
        }

        @Override
        public EffectItem[] newArray(int size) {
            return new EffectItem[size];
        }
    };
}
