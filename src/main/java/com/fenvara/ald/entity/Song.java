package com.fenvara.ald.entity;

/**
 * A song of the phone. duration is in ms; path is a content Uri string.
 */
public class Song {
    private String name;
    private String singer;
    private int duration;
    private String path;
    public boolean isPlaying;

    public Song(String name, String singer, int duration, String path) {
        this.name = name;
        this.singer = singer;
        this.duration = duration;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getSinger() {
        return singer;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
