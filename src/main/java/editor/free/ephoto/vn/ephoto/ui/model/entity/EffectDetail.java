/*
 * Holds one effect to be made, an id plus its EffectInfo, as a Parcelable so it can travel between
 * Android components; ImageHorizontalListWidget fills the info's inputs and passes the whole
 * detail to ImageUploadingProcessingActivity.start. The reading constructor must take the fields
 * in the same order that writeToParcel writes them, since a Parcel is read back strictly in
 * sequence.
 */
package editor.free.ephoto.vn.ephoto.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The effect being made: its id and its info (name, image, text and picture inputs). The Parcel
 * order is id, then effect_info.
 */
public class EffectDetail implements Parcelable {
    private String id;
    private EffectInfo effect_info;

    public EffectDetail() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EffectInfo getEffect_info() {
        return effect_info;
    }

    public void setEffect_info(EffectInfo effect_info) {
        this.effect_info = effect_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeParcelable(this.effect_info, flags);
    }

    protected EffectDetail(Parcel in) {
        this.id = in.readString();
        // EffectInfo's class loader lets the nested Parcelable be rebuilt, and a null info written
        // by writeToParcel reads back as null.
        this.effect_info = in.readParcelable(EffectInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<EffectDetail> CREATOR = new Parcelable.Creator<EffectDetail>() {
        @Override
        public EffectDetail createFromParcel(Parcel source) {
            return new EffectDetail(source);
        }

        @Override
        public EffectDetail[] newArray(int size) {
            return new EffectDetail[size];
        }
    };
}
