/*
 * Contract for a coordinate system. It converts positions packed into longs between itself, its
 * parent, the root, the window and other spaces, and reports bounds, transform matrices, its
 * packed size and its parent.
 */
package unnamed;

public interface CoordinateSpace {
   boolean isAttached();

   long fromParent(long position);

   long localPositionOf(CoordinateSpace coordinateSpace, long position);

   long localPositionIn(CoordinateSpace coordinateSpace, long position);

   long windowToLocal(long position);

   long rootToLocal(long position);

   long localToWindow(long position);

   long localToRoot(long position);

   BoundsRect boundsIn(CoordinateSpace coordinateSpace, boolean clipBounds);

   void transformFrom(CoordinateSpace coordinateSpace, float[] matrix);

   void transformToWindow(float[] matrix);

   long getPackedSize();

   CoordinateSpace getParent();
}
