/*
 * An immutable record of one bundled clip: the constructor sets the three fields once and the
 * getters only read them.
 */
package com.GALMETEC.vishnusahasranama;

/**
 * A bundled clip: its raw audio resource, its name, and the file name it is copied under.
 */
public class SongInfo {

    private final int audioResource;
    private final String name;
    private final String fileName;

    public SongInfo(int audioResource, String name, int duration, boolean isPlaying, boolean isSelected, String fileName) {
        this.audioResource = audioResource;
        this.name = name;
        this.fileName = fileName;
    }

    public int getAudioResource() {
        return audioResource;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }
}
