/* Stand-in for pickmedialib's media record: one audio file with its name, title, path and duration. */
package com.quexin.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaModel implements Parcelable {
    private final String name;
    private final String path;
    private final long duration;

    public MediaModel(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }

    /** File name without its extension. */
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return name;
    }

    /** Duration as mm:ss. */
    public String getTime() {
        return MediaUtils.formatDuration(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(duration);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
