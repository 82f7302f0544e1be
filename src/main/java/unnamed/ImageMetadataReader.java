/*
 * Converts Floats for animation as one-element vectors.
 */
package unnamed;

public final class ImageMetadataReader {
    public static final TypeConverter FLOAT_CONVERTER = new TypeConverter() {
        @Override
        public AnimVector toVector(Object value) {
            return new AnimVector((Float) value);
        }

        @Override
        public Object fromVector(AnimVector vector) {
            // Reads the single component, which is autoboxed back to Float.
            return vector.values[0];
        }
    };
}
