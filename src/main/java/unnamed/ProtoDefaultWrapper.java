/*
 * Asks the default instance for NEW_INSTANCE and casts the result, so a subclass answering
 * anything but a ProtoMessage makes construction throw ClassCastException.
 */
package unnamed;

// Builder: holds a new message made from the default instance.
public class ProtoDefaultWrapper {
    public final ProtoMessage defaultInstance;
    public final ProtoMessage instance;

    public ProtoDefaultWrapper(ProtoMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (ProtoMessage) defaultInstance.dynamicMethod(ProtoMessage.NEW_INSTANCE);
    }
}
