// Stand-in for com.theartofdev.edmodo.cropper.CropImageActivity (android-image-cropper, not
// served): without showing a crop window, cuts the image it is given to the largest centred
// rectangle of the asked aspect ratio (when fixed), masks it to an oval when asked, writes it to
// the cache folder and returns that file's Uri (CropImage.getActivityResult reads it).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        try (InputStream stream = getContentResolver().openInputStream((Uri) in.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            Bitmap source = BitmapFactory.decodeStream(stream);
            int w = source.getWidth(), h = source.getHeight();
            int ax = in.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), ay = in.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
            if (in.getBooleanExtra(CropImage.EXTRA_FIX_ASPECT, false) && ax > 0 && ay > 0) {
                // No crop window is shown, so the largest centred rectangle of the ratio is taken:
                // a 1000×600 image at 1:1 gives 600×600, drawn 200 pixels left.
                if (w * ay > h * ax) w = h * ax / ay;
                else h = w * ay / ax;
            }
            Bitmap cropped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cropped);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            boolean oval = CropImageView.CropShape.OVAL.name().equals(in.getStringExtra(CropImage.EXTRA_SHAPE));
            // The library returns a rectangle for an oval shape. This stub masks the image to an
            // oval and saves it as PNG to keep the corners transparent.
            if (oval) {
                canvas.drawOval(new RectF(0, 0, w, h), paint);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
            canvas.drawBitmap(source, -(source.getWidth() - w) / 2f, -(source.getHeight() - h) / 2f, paint);
            File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + (oval ? ".png" : ".jpg"));
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(oval ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
