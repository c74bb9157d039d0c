package com.talvivio.talvivio.kbdwry.util;

import com.talvivio.talvivio.kbdwry.App;
import com.talvivio.talvivio.kbdwry.entity.DataModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import videostarwgth.com.lqypmm.R;

/**
 * The songs of the music catalog server. Call it off the UI thread.
 */
public class MusicRepository {

    /**
     * The songs that the catalog lists for the keyword (a JSON array of objects with "title" and
     * "url"); empty when the catalog can't be reached or answers with something else.
     */
    public static List<DataModel> getMusicList(String keyword) {
        List<DataModel> list = new ArrayList<>();
        try {
            URLConnection connection = new URL(App.getContext().getString(R.string.catalog_url) + URLEncoder.encode(keyword, "UTF-8")).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            JSONArray songs;
            try (InputStream in = connection.getInputStream()) {
                songs = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
            for (int i = 0; i < songs.length(); i++) {
                JSONObject song = songs.getJSONObject(i);
                list.add(new DataModel(song.getString("title"), song.getString("url")));
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }
}
