package unnamed;

// Same base as ProtoMessage.
public abstract class ProtoMessageLite extends ProtoMessage {
}
