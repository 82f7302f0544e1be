package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** Pointer input keyed on up to two keys; the events themselves come from the UI engine. */
public final class PointerInputElement extends ModifierElement {
    public final Object key1;
    public final Object key2;
    public final PointerInputEventHandler handler;

    public PointerInputElement(Object key1, Object key2, PointerInputEventHandler handler, int mask) {
        this.key1 = key1;
        this.key2 = key2;
        this.handler = handler;
    }

    @Override
    public ModifierNode create() {
        return new ModifierNode();
    }

    @Override
    public void update(ModifierNode node) {
    }
}
