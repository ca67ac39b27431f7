/*
 * Lite protobuf message with an optional SessionState and a registered default instance.
 * dynamicMethod switches on action minus 1: 0 returns byte 1, 2 the raw message info, 3 a new
 * instance, 4 a wrapper around the default instance, and 5 the default itself; any other value,
 * including 1, throws.
 */
package unnamed;

public final class ProtoSessionFlags extends ProtoMessageLite {
    private static final ProtoSessionFlags DEFAULT_INSTANCE;
    private int bitField;
    private SessionState sessionState;

    @Override
    public final Object dynamicMethod(int action) {
        switch (action - 1) {
            case 0: {
                return Byte.valueOf((byte) 1);
            }
            case 2: {
                Object[] objects = new Object[]{"", ""};
                return new RawInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new ProtoSessionFlags();
            }
            case 4: {
                return new ProtoDefaultWrapper(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                throw null;
            }
        }
    }

    static {
        DEFAULT_INSTANCE = new ProtoSessionFlags();
        ProtoMessageLite.registerDefaultInstance(ProtoSessionFlags.class, DEFAULT_INSTANCE);
    }
}
