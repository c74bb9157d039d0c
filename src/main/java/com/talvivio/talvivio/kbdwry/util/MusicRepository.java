package com.talvivio.talvivio.kbdwry.util;

import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.entity.DataModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import videostarwgth.com.lqypmm.R;

/**
 * The songs of the music catalog server. Call it off the UI thread.
 */
public class MusicRepository {

    /**
     * The songs found for the keyword, as the catalog lists them: a JSON array of objects with
     * "title" and "url". Empty when the catalog can't be reached or answers with something else.
     */
    public static List<DataModel> getMusicList(String keyword) {
        List<DataModel> list = new ArrayList<>();
        try {
            URL url = new URL(App.getContext().getString(R.string.catalog_url) + URLEncoder.encode(keyword, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            JSONArray songs;
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                songs = new JSONArray(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
            for (int i = 0; i < songs.length(); i++) {
                JSONObject song = songs.getJSONObject(i);
                list.add(new DataModel(song.getString("title"), song.getString("url")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            list.clear();
        }
        return list;
    }
}
