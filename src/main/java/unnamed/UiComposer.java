package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Remembers values in slots read in call order, one list a group, runs side effects once a
 * composition applies, and drives frame callbacks from the frame times it is given.
 */
public final class UiComposer {
    private record Group(int key, List<Object> slots) {
    }

    private final ArrayDeque<Object[]> parents = new ArrayDeque<>();
    private final List<NoArgFunction> sideEffects = new ArrayList<>();
    private final List<OneArgFunction> frameCallbacks = new ArrayList<>();
    private List<Object> slots = new ArrayList<>();
    private int cursor;

    public Object compose(NoArgFunction content) {
        cursor = 0;
        Object result = content.invoke();
        List<NoArgFunction> effects = new ArrayList<>(sideEffects);
        sideEffects.clear();
        for (NoArgFunction effect : effects) {
            effect.invoke();
        }
        return result;
    }

    public void sideEffect(NoArgFunction effect) {
        sideEffects.add(effect);
    }

    public void withFrame(OneArgFunction callback) {
        frameCallbacks.add(callback);
    }

    public void advanceFrame(long frameTimeNanos) {
        List<OneArgFunction> due = new ArrayList<>(frameCallbacks);
        frameCallbacks.clear();
        for (OneArgFunction callback : due) {
            callback.invoke(frameTimeNanos);
        }
    }

    public Object rememberedValue() {
        if (cursor == slots.size()) {
            slots.add(ComposerMarkers.EMPTY);
        }
        return slots.get(cursor++);
    }

    public void updateRememberedValue(Object value) {
        slots.set(cursor - 1, value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        updateRememberedValue(value);
        return !CloseUtils.areEqual(old, value);
    }

    public boolean changedFloat(float value) {
        return changed(value);
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        updateRememberedValue(value);
        return old != value;
    }

    /** A group with another key than last time starts with fresh slots. */
    public void startGroup(int key) {
        Object slot = rememberedValue();
        if (!(slot instanceof Group group && group.key == key)) {
            slot = new Group(key, new ArrayList<>());
            updateRememberedValue(slot);
        }
        parents.push(new Object[]{slots, cursor});
        slots = ((Group) slot).slots;
        cursor = 0;
    }

    public void endGroup(boolean changed) {
        Object[] parent = parents.pop();
        slots = (List<Object>) parent[0];
        cursor = (int) parent[1];
    }
}
