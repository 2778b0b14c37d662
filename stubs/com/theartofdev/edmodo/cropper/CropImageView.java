// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper, not served):
// only the crop options and the crop result the app names; the cropping is done by
// CropImageActivity without a crop view.
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public class CropImageView {

    public enum Guidelines { ON }

    public enum CropShape { RECTANGLE, OVAL }

    public static class CropResult {
        private final Uri uri;

        CropResult(Uri uri) {
            this.uri = uri;
        }

        /** The file holding the cropped image. */
        public Uri getUri() {
            return uri;
        }
    }
}
