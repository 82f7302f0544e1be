/*
 * Lays sizes out into positions along one axis; spacing defaults to zero.
 */
package unnamed;

public interface Arrangement {

    default float getSpacing() {
        return 0.0f;
    }

    void arrange(ScreenDensity density, int totalSize, int[] sizes, LayoutDir layoutDirection, int[] outPositions);
}
