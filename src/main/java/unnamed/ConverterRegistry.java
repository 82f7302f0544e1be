package unnamed;

import java.util.Map;

public final class ConverterRegistry {
    public static final Map<Class<?>, TypeConverter> CONVERTERS = Map.of(Float.class, ImageMetadataReader.FLOAT_CONVERTER);
}
