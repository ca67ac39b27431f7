/*
 * Tests the Proto message classes through their public surface: builders and default instances
 * reached by dynamicMethod, getters that fall back to shared defaults until set, and parseFrom
 * accepting one well-formed byte sequence while rejecting several malformed ones.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProtoMessageTest {
    @Test
    public void buildersAndDefaultsComeThroughDynamicMethod() {
        ConfigBuilder builder = ProtoConfig.newBuilder();
        assertSame(ProtoConfig.getDefaultInstance(), builder.defaultInstance);
        assertTrue(builder.instance instanceof ProtoConfig);
        // dynamicMethod returns Object, so the cast is what checks that code 3 yields a
        // ProtoRawInfo, tied to the very default instance that getDefaultInstance hands out.
        ProtoRawInfo info = (ProtoRawInfo) ProtoConfig.getDefaultInstance().dynamicMethod(3);
        assertSame(ProtoConfig.getDefaultInstance(), info.defaultInstance);
        ProtoDefaultWrapper flags = new ProtoSessionFlags().newBuilderForType();
        assertSame(flags.defaultInstance, flags.instance.dynamicMethod(6));
        assertTrue(flags.instance instanceof ProtoSessionFlags);
        // ProtoSettings is reached through the two-argument dynamicMethod, and a null second
        // argument must still yield RawInfo.
        assertTrue(new ProtoSettings().dynamicMethod(3, null) instanceof RawInfo);
    }

    @Test
    public void configKeepsValuesAndFallsBackToDefaults() {
        ProtoConfig config = new ProtoConfig();
        // A fresh config with nothing set must report the shared defaults by identity, not equal
        // copies.
        assertSame(ConfigSection.getDefaultInstance(), config.getConfig());
        assertSame(ByteSequence.EMPTY, config.getPayload());
        ConfigSection section = new ConfigSection();
        ByteSequence payload = new ByteSequence(new byte[] {1});
        config.setConfig(section);
        config.setPayload(payload);
        assertSame(section, config.getConfig());
        assertSame(payload, config.getPayload());
    }

    @Test
    public void parseFromTakesWireDataAndRefusesMalformedBytes() {
        byte[] wellFormed = {0x08, (byte) 0x96, 0x01, 0x12, 0x01, 'a', 0x1d, 1, 2, 3, 4,
                0x21, 1, 2, 3, 4, 5, 6, 7, 8, 0x2b, 0x08, 0x01, 0x2c};
        ProtoConfig parsed = ProtoConfig.parseFrom(new ByteSequence(wellFormed), null);
        // The parsed message must be a new object, not the shared default.
        assertNotSame(ProtoConfig.getDefaultInstance(), parsed);
        byte[][] malformed = {{0x00}, {0x08, (byte) 0x80}, {0x12, 0x05, 1}, {0x0f}, {0x0c}, {0x0b}};
        for (byte[] bytes : malformed) {
            assertThrows(IllegalArgumentException.class,
                    () -> ProtoConfig.parseFrom(new ByteSequence(bytes), null));
        }
    }
}
