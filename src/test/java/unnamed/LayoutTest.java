package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutTest {
    private final LayoutNode layoutNode = new LayoutNode();

    private <T extends ModifierNode> T attach(T node) {
        node.coordinator = new LayerCoordinator(layoutNode);
        return node;
    }

    private static long floats(float x, float y) {
        return PackedIntPair.pack(Float.floatToRawIntBits(x), Float.floatToRawIntBits(y));
    }

    @Test
    public void boundsPadByInsetsNotYetConsumed() {
        BoundsLayoutModifier above = new BoundsLayoutModifier();
        above.layoutModifier = new InsetsProvider(10, 0, 0, 0);
        BoundsLayoutModifier node = attach(new BoundsLayoutModifier());
        node.ancestor = above;
        node.insets = new InsetsProvider(24, 5, 0, 0);
        node.onAttachNode();
        assertTrue(layoutNode.needsMeasure);
        long[] offered = new long[1];
        MeasureOutcome outcome = node.measure(new MeasureContext(), constraints -> {
            offered[0] = constraints;
            return new PlaceableResult(50, 20);
        }, ConstraintsMath.pack(0, 60, 0, 100));
        assertEquals(46, ConstraintsMath.constrainWidth(offered[0], 1000));
        assertEquals(List.of(60, 25), List.of(outcome.width, outcome.height));
        Placer placer = new Placer();
        outcome.placement.invoke(placer);
        assertEquals(List.of(14, 5), List.of(placer.placed.get(0).x, placer.placed.get(0).y));
    }

    @Test
    public void layerBlockSetsTheShapeOnlyWhenItClips() {
        layoutNode.density = new MeasureContext();
        boolean[] clip = {false};
        LayerShape shape = new LayerShape();
        BlockGraphicsLayerModifier node = attach(new BlockGraphicsLayerModifier(scope -> {
            GraphicsLayerScopeState layer = (GraphicsLayerScopeState) scope;
            assertEquals(RuntimeHelpers.toSize(PackedIntPair.pack(30, 20)), layer.size);
            layer.clip = clip[0];
            layer.shape = shape;
            return null;
        }));
        node.coordinator.size = PackedIntPair.pack(30, 20);
        MeasureOutcome outcome = node.measure(new MeasureContext(), constraints -> new PlaceableResult(30, 20), 0L);
        Placer placer = new Placer();
        outcome.placement.invoke(placer);
        assertEquals(List.of(30, 20), List.of(outcome.width, outcome.height));
        assertSame(node, placer.placed.get(0).layer);
        Map<String, Object> properties = new HashMap<>();
        node.draw(properties::put);
        assertTrue(properties.isEmpty());
        clip[0] = true;
        node.draw(properties::put);
        assertSame(shape, properties.get("Shape"));

        OneArgFunction observer = state -> null;
        SnapshotState snapshot = new SnapshotState(observer);
        SnapshotState.current = snapshot;
        node.block = scope -> {
            assertNull(snapshot.readObserver());
            throw new IllegalStateException("block failed");
        };
        assertThrows(IllegalStateException.class, () -> node.draw(properties::put));
        assertSame(observer, snapshot.readObserver());
        assertSame(snapshot, SnapshotState.current);
        SnapshotState.current = null;
    }

    @Test
    public void brushRectangleIsDrawnOverTheContent() {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        new BrushDrawer(new SolidBrush(Color.RED), floats(2, 2), floats(4, 4), StrokeStyle.FILL).invoke(new DrawContext(canvas, () -> {
            canvas.drawColor(Color.BLUE);
            return null;
        }));
        assertEquals(Color.RED, bitmap.getPixel(3, 3));
        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
    }

    @Test
    public void centeredRowPlacesStartCenterAndEnd() {
        PlacedItem start = new PlacedItem(20, 24);
        PlacedItem center = new PlacedItem(40, 48);
        PlacedItem end = new PlacedItem(10, 10);
        Placer placer = new Placer();
        new CenterAlignedPlacement(start, 24, 48, center, 30, end, 10).invoke(placer);
        assertEquals(List.of(0, 12, 30, 0, 70, 19), List.of(start.x, start.y, center.x, center.y, end.x, end.y));
        Placer alone = new Placer();
        new CenterAlignedPlacement(null, 0, 48, center, 5, null, 0).invoke(alone);
        assertEquals(List.of(center), alone.placed);
        assertEquals(5, center.x);
    }

    @Test
    public void drawingNodeBuildsOncePerInvalidation() {
        MutableValueState color = new MutableValueState(1);
        int[] builds = {0};
        int[] draws = {0};
        DrawCache cache = new DrawCache();
        DrawingNode node = attach(new DrawingNode(cache, scope -> {
            builds[0] += (Integer) color.getValue();
            return ((DrawCache) scope).onDraw(context -> draws[0]++);
        }));
        DrawContext context = new DrawContext(null, null);
        node.draw(context);
        node.draw(context);
        assertEquals(List.of(1, 2), List.of(builds[0], draws[0]));
        color.setValue(2);
        assertTrue(layoutNode.needsRedraw);
        node.draw(context);
        assertEquals(List.of(3, 3), List.of(builds[0], draws[0]));
        node.drawBlock = scope -> null;
        node.onDensityChange();
        assertThrows(IllegalStateException.class, () -> node.draw(context));
    }

    @Test
    public void subcomposePolicyRunsTheApproachPassOutsideLookahead() {
        LayoutNode root = new LayoutNode();
        root.lookaheadRoot = root;
        LayoutState state = new LayoutState(root);
        MeasureContext scope = new MeasureContext();
        scope.density = 2.5f;
        scope.fontScale = 1.3f;
        scope.layoutDirection = LayoutDir.Rtl;
        SubcomposeMeasurePolicy policy = new SubcomposeMeasurePolicy(state, (measureScope, constraints) -> {
            if (measureScope == state.approachScope) {
                state.approachIndex = 2;
            } else {
                state.currentIndex = 5;
            }
            MeasureContext context = (MeasureContext) measureScope;
            int height = context.getLayoutDirection() == LayoutDir.Rtl ? Math.round(10 * context.getFontScale()) : 0;
            return new MeasureOutcome((int) (40 * context.getDensity()), height, NoEntriesMap.INSTANCE, null);
        }, "policy");
        IndexedMeasureResult approach = (IndexedMeasureResult) policy.measure(scope, List.of(), 0L);
        assertEquals(List.of(0, 2, 100, 13), List.of((int) approach.kind, approach.index, approach.width, approach.height));
        scope.lookingAhead = true;
        IndexedMeasureResult main = (IndexedMeasureResult) policy.measure(scope, List.of(), 0L);
        assertEquals(List.of(1, 5, 100, 13), List.of((int) main.kind, main.index, main.width, main.height));
    }

    @Test
    public void elementsMakeUpdateAndCompareTheirNodes() {
        LayoutIdElement element = new LayoutIdElement("a");
        assertEquals(element, new LayoutIdElement("a"));
        assertEquals(element.hashCode(), new LayoutIdElement("a").hashCode());
        assertNotEquals(element, new LayoutIdElement("b"));
        LayoutIdNode idNode = (LayoutIdNode) element.create();
        new LayoutIdElement("b").update(idNode);
        assertEquals(List.of("a", "b"), List.of(((LayoutIdNode) element.create()).layoutId, idNode.layoutId));
        assertEquals(new MaxIntrinsicModifier(), new MaxIntrinsicModifier());
        IntrinsicNode intrinsic = (IntrinsicNode) new MaxIntrinsicModifier().create();
        intrinsic.mode = IntrinsicMode.Min;
        intrinsic.enabled = false;
        new MaxIntrinsicModifier().update(intrinsic);
        assertEquals(List.of(IntrinsicMode.Max, true), List.of(intrinsic.mode, intrinsic.enabled));
        ModifierChain chain = PointerInputExtensions.pointerInput(new ModifierChain(List.of(element)), "key", null);
        assertEquals("key", ((PointerInputElement) chain.elements.get(1)).key1);
    }

    @Test
    public void drawActionLocalsAndClickSound() {
        LayerOwner owner = new LayerOwner(new DrawContext(null, null));
        Object[] drawn = new Object[1];
        owner.block = params -> drawn[0] = params;
        owner.drawParams().active = true;
        new DrawAction(owner, 5L, 7L, new LayerContent(owner)).invoke();
        assertSame(owner.drawParams(), drawn[0]);
        assertEquals(List.of(false, 5L, 7L), List.of(owner.drawParams().active, owner.drawParams().offset, owner.drawParams().size));

        LocalReader reader = new LocalReader();
        reader.provider = new LocalProvider(new MutableValueState("value"));
        assertTrue(reader.matches(Effects.LOCAL_KEY));
        assertFalse(reader.matches(new LocalKey()));
        Locals.CURRENT = Effects.LOCAL_KEY;
        assertEquals("value", reader.readValue());
        Locals.CURRENT = new LocalKey();
        assertThrows(IllegalStateException.class, reader::readValue);

        int[] effects = {-1};
        new ViewClickSound(new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void playSoundEffect(int effect) {
                effects[0] = effect;
            }
        }).playClickSound();
        assertEquals(0, effects[0]);
        assertEquals("(1, -1)", new PackedIntPair(PackedIntPair.pack(1, -1)).toString());
    }
}
