/*
 * Describes one media item by id, title, file and thumbnail paths, MIME type, type code and
 * duration.
 */
package com.selvirix.yangtuoke.shortvideo.media;

public class MediaInfo {
    public int id;
    public int duration;
    public String title;
    public String filePath;
    public String thumbPath;
    public String mimeType;
    public int type;
    /**
     * Equality compares only the id, so two items with the same id but different paths are equal,
     * for example in List.contains or remove.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof MediaInfo) {
            MediaInfo info = (MediaInfo)o;
            return this.id == info.id;
        }
        return false;
    }
}
