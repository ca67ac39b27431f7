/*
 * A builder whose fresh instance comes from ProtoConfig's default via ProtoDefaultWrapper.
 */
package unnamed;

public final class ConfigBuilder extends ProtoDefaultWrapper {
    public ConfigBuilder(ProtoConfig defaultInstance) {
        super(defaultInstance);
    }
}
