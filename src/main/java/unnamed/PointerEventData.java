/*
 * One pointer event: its list of changes alongside the raw motion event object.
 */
package unnamed;

import java.util.List;

public final class PointerEventData {
    public final List<Object> changes;
    public final Object motionEvent;

    public PointerEventData(List<Object> changes, Object motionEvent) {
        this.changes = changes;
        this.motionEvent = motionEvent;
    }
}
