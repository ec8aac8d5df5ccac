/*
 * A Room row in table video_cache, keyed by url, so two entries with the same url share one key.
 * Because all the fields are final, Room builds rows through the constructor, whose parameter
 * names match the columns.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A video kept for the charge animation: its url, its kind and the video's data as JSON. */
@Entity(tableName = "video_cache")
public class VideoCacheEntity {
    @PrimaryKey
    @NonNull
    public final String url;
    public final int type;
    public final String data;

    public VideoCacheEntity(@NonNull String url, int type, String data) {
        this.url = url;
        this.type = type;
        this.data = data;
    }
}
