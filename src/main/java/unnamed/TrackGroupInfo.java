/*
 * Holds the formats of one track group, each with a pixel width and height. The varargs array is
 * stored as it is given.
 */
package unnamed;

public final class TrackGroupInfo {
    public final Format[] formats;

    public TrackGroupInfo(Format... formats) {
        this.formats = formats;
    }

    // Width and height are -1 where unknown.
    public static final class Format {
        public final int width;
        public final int height;

        public Format(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
