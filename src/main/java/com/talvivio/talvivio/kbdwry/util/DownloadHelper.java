package com.talvivio.talvivio.kbdwry.util;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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

    public static class Downloader {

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
                try {
                    // An HTTP error status makes getInputStream throw.
                    try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                        in.transferTo(out);
                    }
                    activity.runOnUiThread(() -> callback.onSuccess(file.getAbsolutePath()));
                } catch (Exception e) {
                    e.printStackTrace();
                    file.delete();
                    activity.runOnUiThread(callback::onFailure);
                }
            }).start();
        }
    }
}
