package com.talvivio.talvivio.kbdwry.adapter;

/**
 * The music list of the third tab; rows as in MusicAdapter.
 */
public class Music1Adapter extends MusicAdapter {
}
