/*
 * Glide target that shows a loaded Bitmap by setting it straight on the wrapped ImageView.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapTarget extends ImageViewTarget<Bitmap> {

    public BitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
