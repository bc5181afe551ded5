/*
 * Music record that LitePal can persist and that can pass between Android components as a
 * Parcelable. writeToParcel writes id, name, music and cover in that order, and the Parcel
 * constructor reads them back in the same order, so the two must always change together. The
 * nested CREATOR lets the platform rebuild instances from a Parcel.
 */
package com.garsatix.disorders.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.litepal.crud.LitePalSupport;

public final class MusicModel extends LitePalSupport implements Parcelable {
    public static final CREATOR CREATOR;
    private String cover;
    private Long id;
    private String music;
    private String name;

    static {
        CREATOR = new CREATOR(null);
    }

    public MusicModel() {
    }

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getMusic() {
        return this.music;
    }

    public final void setMusic(String music) {
        this.music = music;
    }

    public final String getCover() {
        return this.cover;
    }

    public final void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MusicModel(Parcel parcel) {
        this();
        // readValue returns the boxed value that writeValue stored. Anything that is not a Long,
        // including a null written for an unset id, leaves id null.
        Object readValue = parcel.readValue(Long.TYPE.getClassLoader());
        this.id = readValue instanceof Long ? (Long) readValue : null;
        this.name = parcel.readString();
        this.music = parcel.readString();
        this.cover = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.music);
        parcel.writeString(this.cover);
    }

    public static final class CREATOR implements Parcelable.Creator<MusicModel> {
        private CREATOR() {
        }

        /**
         * Takes an unused marker and only delegates to the private constructor, so the static
         * initializer can build the single CREATOR.
         */
        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public MusicModel createFromParcel(Parcel parcel) {
            return new MusicModel(parcel);
        }

        @Override
        public MusicModel[] newArray(int i) {
            return new MusicModel[i];
        }
    }
}
