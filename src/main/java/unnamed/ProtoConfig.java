/*
 * Protobuf-style message holding a version, an optional ConfigSection whose presence is tracked in
 * bit 0 of bitField, and a ByteSequence payload that starts empty. A shared default instance is
 * created and registered in the static initializer, and both parseFrom and newBuilder start from
 * it. dynamicMethod returns message info, a new instance or a builder depending on the method
 * kind.
 */
package unnamed;

import java.util.Objects;

public final class ProtoConfig extends ProtoMessage {
    private int bitField;
    private int version;
    private ConfigSection config;
    private ByteSequence payload;
    public static final int DEFAULT_VERSION = 0;
    private static final ProtoConfig DEFAULT_INSTANCE;

    public final ByteSequence getPayload() {
        return this.payload;
    }

    public ProtoConfig() {
        // The payload starts as ByteSequence.EMPTY, and setPayload rejects null, so getPayload
        // never returns null.
        this.payload = ByteSequence.EMPTY;
    }

    public static ProtoConfig parseFrom(ByteSequence data, ExtensionLookup registry) {
        // Parsing is driven by the default instance together with the given extension registry.
        return (ProtoConfig)ProtoMessage.parsePartialFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder)DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessage arg) {
        // Kind 2 returns the raw message info, 3 a new empty message, 4 a builder on the default
        // instance, and any other kind null.
        int kind = ProtoUtil.methodKind(method);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new ConfigBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoConfig();
        }
        Object[] objects = new Object[]{"", "", "", ""};
        return new ProtoRawInfo(DEFAULT_INSTANCE, "", objects);
    }

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version;
    }

    public final ConfigSection getConfig() {
        ConfigSection section = this.config;
        // An unset section reads as the ConfigSection default instance instead of null.
        return section == null ? ConfigSection.getDefaultInstance() : section;
    }

    public final void setConfig(ConfigSection section) {
        this.config = section;
        // Bit 0 marks the section as present and stays set even when null is passed.
        this.bitField |= 1;
    }

    public final void setPayload(ByteSequence byteSequence) {
        Objects.requireNonNull(byteSequence);
        this.payload = byteSequence;
    }

    static {
        // parseFrom, newBuilder and dynamicMethod all read DEFAULT_INSTANCE, so they rely on this
        // block having run first.
        DEFAULT_INSTANCE = new ProtoConfig();
        ProtoMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }
}
