package unnamed;

import java.util.Set;

public final class MimeTypes {
    /** The types whose metadata UriImageLoader can strip. */
    public static final Set<String> METADATA_TYPES = Set.of("image/jpeg", "image/png", "image/webp");
}
