// Stand-in for com.jaiselrahman.filepicker.model.MediaFile (jaiselrahman FilePicker, not served):
// a file chosen in FilePickerActivity, by name and path.
package com.jaiselrahman.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class MediaFile implements Parcelable {

    private final String name;
    private final String path;

    /**
     * Keeps only name and path. The library's MediaFile also carries size, MIME type and media
     * type.
     */
    public MediaFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return Uri.fromFile(new java.io.File(path));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            return new MediaFile(in.readString(), in.readString());
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
