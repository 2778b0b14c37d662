package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import androidx.annotation.NonNull;

import java.io.File;

public class FileSourceLoader implements ResourceDecoder<File, File> {

    /**
     * Accepts every File, whatever the options.
     */
    @Override
    public boolean handles(File source, Options options) {
        return true;
    }

    /**
     * Width, height and options are ignored.
     */
    @Override
    public Resource<File> decode(@NonNull File filePaths, int width, int height, @NonNull Options options) {
        return new FileResource(filePaths);
    }
}
