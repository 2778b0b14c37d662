// Stand-in for com.theartofdev.edmodo.cropper.CropImage (android-image-cropper, not served): picks
// an image (request 200) and crops it in CropImageActivity (request 203), which returns the file
// of the image cut to the asked aspect ratio and shape.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.InputStream;

public class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_SHAPE = "CROP_IMAGE_EXTRA_SHAPE";
    static final String EXTRA_ASPECT_X = "CROP_IMAGE_EXTRA_ASPECT_X";
    static final String EXTRA_ASPECT_Y = "CROP_IMAGE_EXTRA_ASPECT_Y";
    static final String EXTRA_FIX_ASPECT = "CROP_IMAGE_EXTRA_FIX_ASPECT";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    public static void startPickImageActivity(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    /** True when the image can't be read without the storage permission, which is not granted. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The crop result the cropper returned, or null when it returned nothing. */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        Uri uri = data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT);
        return uri == null ? null : new CropImageView.CropResult(uri);
    }

    public static final class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        /** The stand-in shows no crop window, so it has no guidelines to draw. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            intent.putExtra(EXTRA_SHAPE, shape.name());
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            intent.putExtra(EXTRA_ASPECT_X, x).putExtra(EXTRA_ASPECT_Y, y);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fix) {
            intent.putExtra(EXTRA_FIX_ASPECT, fix);
            return this;
        }

        /** The stand-in crops without gestures, so there is no multi-touch to switch. */
        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(intent).setClass(activity, CropImageActivity.class),
                    CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
