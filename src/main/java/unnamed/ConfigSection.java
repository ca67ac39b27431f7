/*
 * Has one shared default instance, made at class load and always returned.
 */
package unnamed;

public final class ConfigSection {
    private static final ConfigSection DEFAULT_INSTANCE = new ConfigSection();

    public static ConfigSection getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
