/*
 * Holds one category's fields and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order. CREATOR
 * is what the framework uses to rebuild single instances and arrays.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category of effects. type is 0 for a plain category; CategoryAdItem uses 1 and 2 for ad rows.
 * The Parcel order is id, name, image, small_icon, type.
 */
public class CategoryItem implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String small_icon;
    /**
     * Defaults to 0, so an instance never given a type counts as a plain category.
     */
    private int type = 0;

    public CategoryItem() {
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

    public String getSmall_icon() {
        return small_icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
        dest.writeString(this.small_icon);
        dest.writeInt(this.type);
    }

    /**
     * Adding a field means adding it at the same position here and in writeToParcel; otherwise
     * every later value is read from the wrong slot.
     */
    protected CategoryItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.small_icon = in.readString();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<CategoryItem> CREATOR = new Parcelable.Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}
