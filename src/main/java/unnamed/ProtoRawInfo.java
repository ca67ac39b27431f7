/*
 * A plain holder of a message's default instance, info string and objects; the objects array is
 * kept as passed, not copied.
 */
package unnamed;

// Message info: the default instance, the info string and its objects.
public class ProtoRawInfo {
    public final ProtoMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoRawInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
