/*
 * Holds the default channel buffer size, read once at class load.
 */
package unnamed;

public final class ChannelConfig {

    public static final ChannelConfig INSTANCE;

    public static final int DEFAULT_BUFFER;

    static {
        INSTANCE = new ChannelConfig();
        // The setting comes from a system property, with 64 as the fallback and 1 and 2147483646
        // passed as bounds.
        DEFAULT_BUFFER = (int) CoreSupport.systemProp("kotlinx.coroutines.channels.defaultBuffer", 64L, 1L, 2147483646L);
    }
}
