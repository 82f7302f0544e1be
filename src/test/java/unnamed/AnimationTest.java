package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AnimationTest {
    private static final long FRAME = 16_000_000L;

    /**
     * The values a float animation shows frame by frame after its target moves from 0 to 100,
     * its caller composing again before each frame or not.
     */
    private static List<Float> animate(SpringConfig spec, boolean composeEachFrame) {
        UiComposer composer = new UiComposer();
        float[] target = {0f};
        NoArgFunction content = () -> AnimationKt.floatAnimation(target[0], spec, composer);
        ValueState state = (ValueState) composer.compose(content);
        composer.advanceFrame(0);
        target[0] = 100f;
        composer.compose(content);
        List<Float> values = new ArrayList<>();
        for (long time = FRAME; time < 3_000_000_000L; time += FRAME) {
            if (composeEachFrame) {
                composer.compose(content);
            }
            composer.advanceFrame(time);
            values.add((Float) state.getValue());
        }
        return values;
    }

    @Test
    public void floatStateMovesToEachNewTargetAlongItsSpec() {
        List<Float> spring = animate(AnimationKt.defaultAnimationSpec, false);
        List<Float> slow = animate(new SpringConfig(1f, 50f, null), false);
        assertEquals(spring, animate(AnimationKt.defaultAnimationSpec, true));
        assertEquals(100f, spring.get(spring.size() - 1), 0f);
        assertEquals(100f, slow.get(slow.size() - 1), 0f);
        assertTrue(spring.stream().anyMatch(value -> value > 1f && value < 99f));
        assertTrue(slow.get(6) < spring.get(6));
    }

    @Test
    public void exitingIsSetOnlyWhenAVisibleStateHides() {
        AnimationState state = new AnimationState();
        state.setVisible(false);
        assertFalse(state.getExiting());
        state.setVisible(true);
        state.setVisible(false);
        assertTrue(state.getExiting());
        state.setVisible(false);
        assertTrue(state.getExiting());
        state.setVisible(true);
        assertFalse(state.getExiting());
    }

    @Test
    public void delayedSpecStartsItsDelegateLater() {
        TimedAnimationSpec linear = new TimedAnimationSpec() {
            public AnimVector getValueFromNanos(long time, AnimVector initial, AnimVector target, AnimVector velocity) {
                return new AnimVector(time);
            }

            public AnimVector getVelocityFromNanos(long time, AnimVector initial, AnimVector target, AnimVector velocity) {
                return new AnimVector(-time);
            }

            public long getDurationNanos(AnimVector initial, AnimVector target, AnimVector velocity) {
                return 300;
            }

            public boolean isInfinite() {
                return false;
            }
        };
        DelayedEasing delayed = new DelayedEasing(linear, 100);
        AnimVector initial = new AnimVector(1f);
        AnimVector velocity = new AnimVector(2f);
        assertSame(initial, delayed.getValueFromNanos(50, initial, initial, velocity));
        assertSame(velocity, delayed.getVelocityFromNanos(50, initial, initial, velocity));
        assertArrayEquals(new float[]{150}, delayed.getValueFromNanos(250, initial, initial, velocity).values, 0f);
        assertArrayEquals(new float[]{-150}, delayed.getVelocityFromNanos(250, initial, initial, velocity).values, 0f);
        assertEquals(400, delayed.getDurationNanos(initial, initial, velocity));
        assertEquals(delayed, new DelayedEasing(linear, 100));
        assertNotEquals(delayed, new DelayedEasing(linear, 101));
    }

    @Test
    public void mapperClampsToTheRangeAroundTheTransferFunctions() {
        TransferRange range = new TransferRange(0, 1, value -> value * 2, value -> value + 10);
        AnimationValueMapper into = new AnimationValueMapper(range, (byte) 0);
        AnimationValueMapper out = new AnimationValueMapper(range, (byte) 1);
        assertEquals(10.5, into.invoke(0.5));
        assertEquals(11.0, into.invoke(3.0));
        assertEquals(10.0, into.invoke(-1.0));
        assertEquals(0.5, out.invoke(0.25));
        assertEquals(1.0, out.invoke(3.0));
        assertEquals(0.0, out.invoke(-1.0));
    }

    @Test
    public void fadeResumedThroughItsContinuationRunsToItsEnd() {
        FadeAnimatable fade = new FadeAnimatable();
        Object[] done = new Object[1];
        SuspendFrame caller = new SuspendFrame(null) {
            @Override
            public Object resumeWith(Object result) {
                return done[0] = result;
            }
        };
        assertSame(SuspendFrame.SUSPENDED, fade.animateTo(0.25f, caller));
        assertEquals(1f, fade.alpha, 0f);
        fade.waiting.resume(UnitValue.INSTANCE);
        assertEquals(0.25f, fade.alpha, 0f);
        assertSame(UnitValue.INSTANCE, done[0]);
    }

    @Test
    public void fadesCompareByAlphaAndSpec() {
        assertEquals(new Fade(Float.NaN, AnimationKt.defaultAnimationSpec), new Fade(Float.NaN, AnimationKt.defaultAnimationSpec));
        assertEquals(new Fade(0.5f, AnimationKt.defaultAnimationSpec).hashCode(), new Fade(0.5f, AnimationKt.defaultAnimationSpec).hashCode());
        assertNotEquals(new Fade(0f, AnimationKt.defaultAnimationSpec), new Fade(-0f, AnimationKt.defaultAnimationSpec));
        assertNotEquals(new Fade(0f, AnimationKt.defaultAnimationSpec), new Fade(0f, new SpringConfig(1f, 1f, null)));
    }
}
