package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture input of an effect. width comes from the server: the width the picture is scaled to
 * before upload. imageUri (the picked picture) and imageEphotoUrl (its URL once uploaded) are
 * set on the device; they are transient, so Gson neither reads nor writes them, but they are
 * parceled. The Parcel order is width, imageUri, imageEphotoUrl.
 */
public class PictureItem implements Parcelable {
    private int width;
    private transient Uri imageUri;
    private transient String imageEphotoUrl;

    public PictureItem() {
    }

    public int getWidth() {
        return width;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageEphotoUrl() {
        return imageEphotoUrl;
    }

    public void setImageEphotoUrl(String imageEphotoUrl) {
        this.imageEphotoUrl = imageEphotoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.width);
        dest.writeParcelable(this.imageUri, flags);
        dest.writeString(this.imageEphotoUrl);
    }

    protected PictureItem(Parcel in) {
        this.width = in.readInt();
        this.imageUri = in.readParcelable(Uri.class.getClassLoader());
        this.imageEphotoUrl = in.readString();
    }

    public static final Parcelable.Creator<PictureItem> CREATOR = new Parcelable.Creator<PictureItem>() {
        @Override
        public PictureItem createFromParcel(Parcel source) {
            return new PictureItem(source);
        }

        @Override
        public PictureItem[] newArray(int size) {
            return new PictureItem[size];
        }
    };
}
