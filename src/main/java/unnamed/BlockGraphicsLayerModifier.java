/*
 * Modifier node that holds a layer block, meaning a function run on a graphics-layer scope. It
 * measures its child unchanged and, in draw, sets the layer's shape on a property receiver only
 * when clipping is on. When the coordinator has no cached layer, draw prepares the scope shared in
 * SharedScopes, runs the block under the current snapshot and reads shape and clip back from the
 * scope. Otherwise it takes shape and clip from the coordinator.
 */
package unnamed;

public final class BlockGraphicsLayerModifier extends ModifierNode implements MeasureModifier, ShapeAwareNode {
   public OneArgFunction block;

   public BlockGraphicsLayerModifier(OneArgFunction layerBlock) {
      this.block = layerBlock;
   }

   @Override
   public final boolean isClipEnabled() {
      return false;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, MeasurableChild measurable, long constraints) {
      // The child is measured with the incoming constraints as they are, so this node reports
      // exactly the child's width and height.
      PlaceableResult placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      // Placement gets this node along with the placeable. The byte 3 is passed through unchanged.
      PlaceWithLayer placement = new PlaceWithLayer(placeable, this, (byte) 3);
      return scope.layout(width, height, NoEntriesMap.INSTANCE, placement);
   }

   @Override
   public final boolean isBlockLayerBound() {
      return false;
   }

   @Override
   public final void draw(PropertyReceiver receiver) {
      LayerShape shape;
      boolean clip;
      LayerCoordinator coordinator = NodeSupport.requireCoordinator(this, 2);
      if (!coordinator.layerCached) {
         // A single scope object lives in SharedScopes. It is created on first use and reset
         // before every later use, because the block writes into it and shape and clip are read
         // back from it afterwards.
         GraphicsLayerScopeState layerScope = SharedScopes.graphicsLayerScope;
         if (layerScope == null) {
            layerScope = new GraphicsLayerScopeState();
            SharedScopes.graphicsLayerScope = layerScope;
         } else {
            layerScope.reset();
         }
         layerScope.density = coordinator.layoutNode.density;
         layerScope.size = RuntimeHelpers.toSize(coordinator.size);
         // The read observer is captured before makeCurrent so that restoreSnapshot can reinstate
         // both the previous snapshot and the observer, even when the block throws.
         SnapshotState snapshot = NodeSupport.currentSnapshot();
         OneArgFunction observer = null;
         if (snapshot != null) {
            observer = snapshot.readObserver();
         }
         SnapshotState previous = NodeSupport.makeCurrent(snapshot);
         try {
            this.block.invoke(layerScope);
         } finally {
            NodeSupport.restoreSnapshot(snapshot, previous, observer);
         }
         shape = layerScope.shape;
         clip = layerScope.clip;
      } else {
         shape = coordinator.layerShape;
         clip = coordinator.layerClip;
      }
      // When clip is false nothing is set on the receiver, so the shape only has an effect when
      // clipping is on.
      if (!clip) {
         return;
      }
      PropertySetters.setShape(receiver, shape);
   }

   @Override
   public final String toString() {
      return "BlockGraphicsLayerModifier(block=" + this.block + ')';
   }
}
