/*
 * Base of lite messages: subclasses answer dynamicMethod actions such as NEW_INSTANCE and BUILDER,
 * default instances are registered per class in a concurrent map, and parsePartialFrom checks that
 * the bytes form well-built wire data before handing back a fresh instance.
 */
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Base of the lite messages. dynamicMethod actions count from 1 (ProtoUtil.methodKind + 1).
public abstract class ProtoMessage {
    static final int NEW_INSTANCE = 4;
    static final int BUILDER = 5;
    private static final Map<Class<?>, ProtoMessage> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, ProtoMessage instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    // Subclasses override one of the two forms.
    public Object dynamicMethod(int method, ProtoMessage arg) {
        // The two forms call each other, so a subclass that overrides neither recurses until
        // StackOverflowError.
        return dynamicMethod(method);
    }

    public Object dynamicMethod(int method) {
        return dynamicMethod(method, null);
    }

    public final ProtoDefaultWrapper newBuilderForType() {
        return (ProtoDefaultWrapper) dynamicMethod(BUILDER);
    }

    // Refuses bytes that are not protobuf wire data; field info is hidden, so no field is decoded.
    public static ProtoMessage parsePartialFrom(ProtoMessage defaultInstance, ByteSequence data, ExtensionLookup registry) {
        try {
            // Running out of bytes anywhere, inside a value or inside an open group, surfaces as
            // BufferUnderflowException and is reported as truncated.
            skipFields(ByteBuffer.wrap(data.bytes), 0);
        } catch (BufferUnderflowException e) {
            throw new IllegalArgumentException("Truncated protobuf data", e);
        }
        return (ProtoMessage) defaultInstance.dynamicMethod(NEW_INSTANCE);
    }

    // Skips fields up to the end of group `group` (0: to the end of the data).
    private static void skipFields(ByteBuffer in, long group) {
        while (in.hasRemaining()) {
            long key = varint(in);
            // Example: tag byte 0x12 is field 2 with wire type 2, so a length varint follows; 0x0B
            // opens group 1.
            long field = key >>> 3;
            if (field == 0) {
                throw new IllegalArgumentException("Invalid tag");
            }
            switch ((int) key & 7) {
                case 0 -> varint(in);
                case 1 -> skip(in, 8);
                case 2 -> skip(in, varint(in));
                case 3 -> skipFields(in, field);
                case 4 -> {
                    // At top level group is 0 and field is never 0, so an end-group tag there
                    // always fails.
                    if (field != group) {
                        throw new IllegalArgumentException("Unmatched end group");
                    }
                    return;
                }
                case 5 -> skip(in, 4);
                default -> throw new IllegalArgumentException("Invalid wire type");
            }
        }
        if (group != 0) {
            throw new BufferUnderflowException();
        }
    }

    private static long varint(ByteBuffer in) {
        long value = 0;
        // At most ten bytes, for shifts 0 to 63; a byte with its high bit clear is non-negative as
        // a signed byte and ends the value.
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = in.get();
            value |= (long) (b & 0x7F) << shift;
            if (b >= 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("Malformed varint");
    }

    private static void skip(ByteBuffer in, long count) {
        // A length with bit 63 set reads as negative here; both cases count as truncation, and
        // once count fits in remaining the int cast cannot overflow.
        if (count < 0 || count > in.remaining()) {
            throw new BufferUnderflowException();
        }
        in.position(in.position() + (int) count);
    }
}
