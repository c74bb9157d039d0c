package com.talvivio.talvivio.kbdwry.entity;

/**
 * A song of the catalog: its title and, in content, its URL.
 */
public class DataModel {
    public String title;
    public String content;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
