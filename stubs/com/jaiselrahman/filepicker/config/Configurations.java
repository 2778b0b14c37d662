// Stand-in for com.jaiselrahman.filepicker.config.Configurations (jaiselrahman FilePicker, not
// served): what FilePickerActivity offers (files with the given suffixes, images, videos, audio)
// and how many may be chosen; hidden folders and folders holding a .nomedia file are left out.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;

public class Configurations implements Parcelable {

    private final boolean checkPermission, showFiles, showImages, showVideos, showAudios, skipZeroSizeFiles;
    private final int maxSelection;
    private final String[] suffixes;

    private Configurations(boolean checkPermission, boolean showFiles, boolean showImages, boolean showVideos,
                           boolean showAudios, boolean skipZeroSizeFiles, int maxSelection, String[] suffixes) {
        this.checkPermission = checkPermission;
        this.showFiles = showFiles;
        this.showImages = showImages;
        this.showVideos = showVideos;
        this.showAudios = showAudios;
        this.skipZeroSizeFiles = skipZeroSizeFiles;
        this.maxSelection = maxSelection;
        this.suffixes = suffixes;
    }

    public boolean isCheckPermission() {
        return checkPermission;
    }

    public boolean isShowFiles() {
        return showFiles;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowAudios() {
        return showAudios;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    /** At most this many files may be chosen; -1 for no limit. */
    public int getMaxSelection() {
        return maxSelection;
    }

    public String[] getSuffixes() {
        return suffixes;
    }

    /**
     * Always true in this stub, and isIgnoreNoMediaDir is too. The library's Builder can switch
     * both off.
     */
    public boolean isIgnoreHiddenFile() {
        return true;
    }

    public boolean isIgnoreNoMediaDir() {
        return true;
    }

    /** No paths are ignored by pattern. */
    public Matcher[] getIgnorePathMatchers() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{checkPermission, showFiles, showImages, showVideos, showAudios, skipZeroSizeFiles});
        dest.writeInt(maxSelection);
        dest.writeStringArray(suffixes);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            boolean[] b = in.createBooleanArray();
            return new Configurations(b[0], b[1], b[2], b[3], b[4], b[5], in.readInt(), in.createStringArray());
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean checkPermission, showFiles, showImages = true, showVideos = true, showAudios, skipZeroSizeFiles;
        private int maxSelection = -1;
        private String[] suffixes = new String[0];

        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public Builder setShowAudios(boolean showAudios) {
            this.showAudios = showAudios;
            return this;
        }

        public Builder setShowFiles(boolean showFiles) {
            this.showFiles = showFiles;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            this.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Builder setSuffixes(String... suffixes) {
            this.suffixes = suffixes;
            return this;
        }

        public Configurations build() {
            return new Configurations(checkPermission, showFiles, showImages, showVideos, showAudios,
                    skipZeroSizeFiles, maxSelection, suffixes);
        }
    }
}
