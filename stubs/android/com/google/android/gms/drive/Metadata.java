package com.google.android.gms.drive;

/**
 * Stand-in for Google Play services Drive's Metadata (com.google.android.gms:play-services-drive is
 * not served by Maven Central; a cloud sign-in service). It holds only the members the app reads
 * to attach a Drive file: its title, link and size.
 */
public class Metadata {
    private final String title;
    private final String alternateLink;
    private final long fileSize;

    public Metadata(String title, String alternateLink, long fileSize) {
        this.title = title;
        this.alternateLink = alternateLink;
        this.fileSize = fileSize;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Content URI here, not a web link.
     */
    public String getAlternateLink() {
        return alternateLink;
    }

    public long getFileSize() {
        return fileSize;
    }
}
