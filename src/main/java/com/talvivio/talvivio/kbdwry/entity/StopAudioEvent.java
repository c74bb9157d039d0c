package com.talvivio.talvivio.kbdwry.entity;

/**
 * Posted on a tab change so that a song playing in a tab stops.
 */
public class StopAudioEvent {
}
