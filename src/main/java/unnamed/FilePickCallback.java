/*
 * Callback interface that receives the list of media files picked by the user.
 */
package unnamed;

import com.jaiselrahman.filepicker.model.MediaFile;

import java.util.ArrayList;

public interface FilePickCallback {
    void onFilesPicked(ArrayList<MediaFile> files);
}
