/*
 * Splits paths into name and parent and decides whether a picker should leave a file out under a
 * Configurations. getRootLength counts only a leading '/' as root, so "/a" gives name "a" and
 * parent "/". isExcluded tests a hidden parent folder, then the ignore matchers, then a .nomedia
 * file, stopping at the first hit.
 */
package unnamed;

import com.jaiselrahman.filepicker.config.Configurations;

import java.io.File;
import java.util.regex.Matcher;

public class FilePathUtils {
    public static String getFileName(String path) {
        int separator = path.lastIndexOf(File.separatorChar);
        int root = getRootLength(path);
        if (separator < root) {
            return path.substring(root);
        } else {
            // skip the separator itself
            return path.substring(separator + 1);
        }
    }

    public static String getParentPath(String path) {

        int separator = path.lastIndexOf(File.separatorChar);
        int root = getRootLength(path);
        // A path with no separator past the root, such as "a" or "/", has parent "".
        if (separator < root) {
            return (root > 0 && path.length() > root)
                    ? path.substring(0, root) // Select root part.
                    : "";
        }
        return path.substring(0, separator);
    }

    /**
     * @return length of the root for given path.
     */
    public static int getRootLength(String path) {
        return path.length() != 0 && path.charAt(0) == '/' ? 1 : 0;
    }

    public static boolean isExcluded(String file, Configurations config) {
        String parentPath = getParentPath(file);
        // Only the immediate parent is tested: "/x/.h/a.jpg" is excluded, "/.h/x/a.jpg" is not.
        if (config.isIgnoreHiddenFile() == true) {
            String folderName = getFileName(parentPath);
            if (folderName.startsWith(".")) {
                return true;
            }
        }

        if (config.getIgnorePathMatchers() != null) {
            Matcher[] excludeFileFilters = config.getIgnorePathMatchers();
            for (Matcher excludeFileFilter : excludeFileFilters) {
                // reset rebinds each shared matcher to this path, and matches needs the whole path
                // to match.
                if (excludeFileFilter.reset(file).matches()) {
                    return true;
                }
            }
        }

        if (config.isIgnoreNoMediaDir()) {
            File mediaFile = new File(parentPath, ".nomedia");
            return mediaFile.exists();
        }
        return false;
    }
}
