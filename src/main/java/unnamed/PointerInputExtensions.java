/*
 * Holds a pointer-event constant built from NoItemsList and a null. Also offers a helper that
 * appends to a modifier chain a pointer input element keyed by one key and driven by the given
 * handler.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputExtensions {
   public static final PointerEventData EmptyPointerKey = new PointerEventData(NoItemsList.INSTANCE, null);

   public static final ModifierChain pointerInput(ModifierChain modifier, Object key1, PointerInputEventHandler handler) {
      return modifier.then(new PointerInputElement(key1, null, handler, 6));
   }
}
