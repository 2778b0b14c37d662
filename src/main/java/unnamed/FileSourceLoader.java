package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public class FileSourceLoader implements fl<File, File> {

    /**
     * Accepts every File, whatever the options.
     */
    @Override
    public boolean b(File source, dl options) {
        return true;
    }

    /**
     * Width, height and options are ignored.
     */
    @Override
    public wm<File> a(@NonNull File filePaths, int width, int height, @NonNull dl options) {
        return new rq(filePaths);
    }
}
