/*
 * Builds animated values on top of a composer's positional memo slots. floatAnimation picks a
 * spring spec and hands a boxed float to animateValue with the float converter. animateValue keeps
 * a result state, a target holder, a spec state, a listener state and an event channel in
 * remembered slots. It then registers a side effect and a launched effect that work with the
 * channel and target. The composer's group and slot calls must happen in the same order on every
 * pass.
 */
package unnamed;

public abstract class AnimationKt {

    /**
     * Shared default spring, built once when the class loads. floatAnimation compares against it
     * by identity, so only this exact instance selects the remembered-threshold path.
     */
    public static final SpringConfig defaultAnimationSpec;

    static {
        defaultAnimationSpec = UiSupport.spring(0.0f, 0.0f, null, 7);
    }

    public static final ValueState floatAnimation(float f, SpringConfig spec, UiComposer composer) {
        SpringConfig resolvedSpec;
        // A caller-supplied spec is used as is. The start/end group pair keeps the composer's
        // group structure the same shape on both branches.
        if (spec != defaultAnimationSpec) {
            composer.startGroup(1144225701);
            composer.endGroup(false);
            resolvedSpec = spec;
        } else {
            // The default spec gets a remembered spring with a 0.01 visibility threshold
            composer.startGroup(1144115775);
            // The remembered spring is rebuilt only when the composer reports the 0.01 threshold
            // as changed or the slot is still empty. Otherwise the instance from the earlier pass
            // is reused.
            boolean changed = composer.changedFloat(0.01f);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == ComposerMarkers.EMPTY) {
                remembered = UiSupport.spring(0.0f, 0.0f, Float.valueOf(0.01f), 3);
                composer.updateRememberedValue(remembered);
            }
            resolvedSpec = (SpringConfig) remembered;
            composer.endGroup(false);
        }
        // Passing 0 for defaultsMask leaves bit 8 clear, so the null threshold passes through
        // unchanged.
        return animateValue(Float.valueOf(f), ImageMetadataReader.FLOAT_CONVERTER, resolvedSpec, null, "FloatAnimation", composer, 0, 0);
    }

    /**
     * Each rememberedValue call returns the next slot in sequence, with no key, so the order of
     * these reads must never change between passes. Bit 8 of defaultsMask forces the threshold to
     * null.
     */
    public static final ValueState animateValue(Object obj, TypeConverter converter, AnimSpec spec, Float threshold, String label, UiComposer composer, int changedFlags, int defaultsMask) {
        if ((defaultsMask & 8) != 0) {
            threshold = null;
        }
        Object stateSlot = composer.rememberedValue();
        EmptyMarker empty = ComposerMarkers.EMPTY;
        if (stateSlot == empty) {
            stateSlot = CoreSupport.newState(null);
            composer.updateRememberedValue(stateSlot);
        }
        // Starts out holding null and is only created on the first pass.
        ValueState resultState = (MutableValueState) stateSlot;
        Object targetSlot = composer.rememberedValue();
        if (targetSlot == empty) {
            targetSlot = new AnimatedTarget(obj, converter, threshold);
            composer.updateRememberedValue(targetSlot);
        }
        AnimatedTarget target = (AnimatedTarget) targetSlot;
        MutableValueState listenerState = CoreSupport.rememberUpdated(null, composer);
        // A non-null threshold overrides a spring's own threshold while keeping its damping and
        // stiffness. For example, a spring with threshold 0.01 and a threshold of 0.5 becomes a
        // new SpringConfig with threshold 0.5.
        if (threshold != null && spec instanceof SpringConfig) {
            SpringConfig spring = (SpringConfig) spec;
            if (!CloseUtils.areEqual(spring.threshold, threshold)) {
                spec = new SpringConfig(spring.damping, spring.stiffness, threshold);
            }
        }
        MutableValueState specState = CoreSupport.rememberUpdated(spec, composer);
        Object channelSlot = composer.rememberedValue();
        if (channelSlot == empty) {
            channelSlot = CloseUtils.newChannel(-1, 6, null);
            composer.updateRememberedValue(channelSlot);
        }
        EventChannel channel = (EventChannel) channelSlot;
        // The side-effect action is rebuilt whenever the channel or the target value instance
        // changes. This ties it to the latest target object.
        boolean changed = composer.changedInstance(channel) | composer.changedInstance(obj);
        Object effectSlot = composer.rememberedValue();
        if (changed || effectSlot == empty) {
            effectSlot = new PairAction(channel, obj, (byte) 3);
            composer.updateRememberedValue(effectSlot);
        }
        Effects.sideEffect((NoArgFunction) effectSlot, composer);
        // The runner is recreated if any of its four inputs changes; the launched effect is keyed
        // only on the channel.
        boolean changed2 = composer.changedInstance(channel) | composer.changedInstance(target) | composer.changed(specState) | composer.changed(listenerState);
        Object launchSlot = composer.rememberedValue();
        if (changed2 || launchSlot == empty) {
            launchSlot = new AnimationRunner(channel, target, specState, listenerState, null);
            composer.updateRememberedValue(launchSlot);
        }
        Effects.launchedEffect((SuspendBlock) launchSlot, composer, channel);
        // While the remembered result state is still null, callers receive the target holder's own
        // value state.
        ValueState value = (ValueState) resultState.getValue();
        return value == null ? target.valueState : value;
    }
}
