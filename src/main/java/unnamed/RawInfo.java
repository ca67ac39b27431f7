/*
 * Adds nothing to ProtoRawInfo; its constructor only passes the arguments up.
 */
package unnamed;

public final class RawInfo extends ProtoRawInfo {
    public RawInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
