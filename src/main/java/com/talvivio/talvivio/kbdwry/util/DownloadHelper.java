package com.talvivio.talvivio.kbdwry.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads songs into the public Music folder.
 */
public class DownloadHelper {

    /** The public Music folder, where downloads, recordings and the tools' output land. */
    public static File musicFolder() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        folder.mkdirs();
        return folder;
    }

    /**
     * Fetches the URL off the UI thread into the Music folder, named after the title with the
     * URL's extension, and reports to the callback on the UI thread.
     */
    public static void download(Activity activity, String url, String title, DownloadCallback callback) {
        new Thread(() -> {
            String path = url.replaceAll("[?#].*", "");
            String name = path.substring(path.lastIndexOf('/') + 1);
            String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp3";
            File file = new File(musicFolder(), title.replaceAll("[\\\\/:*?\"<>|]", "_") + extension);
            try (InputStream in = new URL(url).openStream()) { // an HTTP error status throws
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                activity.runOnUiThread(() -> callback.onSuccess(file.getAbsolutePath()));
            } catch (Exception e) {
                file.delete();
                activity.runOnUiThread(callback::onFailure);
            }
        }).start();
    }
}
