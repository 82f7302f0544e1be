package unnamed;

public interface TypeConverter {
    AnimVector toVector(Object value);

    Object fromVector(AnimVector vector);
}
