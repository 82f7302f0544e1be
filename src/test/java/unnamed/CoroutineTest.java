package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CoroutineTest {
    @Test
    public void cancelClearsOnlyItsOwnUnconsumedSlot() {
        SharedBuffer buffer = new SharedBuffer(4);
        buffer.size = 3;
        BufferSlotCanceller last = new BufferSlotCanceller(buffer, 2, "c", null);
        BufferSlotCanceller middle = new BufferSlotCanceller(buffer, 1, "b", null);
        buffer.slots[1] = middle;
        buffer.slots[2] = last;
        middle.cancel();
        assertSame(SlotAccess.NO_VALUE, buffer.slots[1]);
        last.cancel();
        assertEquals(1, buffer.size);
        assertNull(buffer.slots[2]);
        BufferSlotCanceller replaced = new BufferSlotCanceller(buffer, 0, "a", null);
        buffer.slots[0] = "other";
        replaced.cancel();
        assertEquals("other", buffer.slots[0]);
        buffer.slots[0] = replaced;
        buffer.head = 1;
        replaced.cancel();
        assertSame(replaced, buffer.slots[0]);
    }

    @Test
    public void channelBufferComesFromASystemPropertyInRange() {
        assertEquals(64, ChannelConfig.DEFAULT_BUFFER);
        String name = "unnamed.test.buffer";
        for (String bad : new String[]{"0", "x"}) {
            System.setProperty(name, bad);
            assertThrows(IllegalStateException.class, () -> CoreSupport.systemProp(name, 64, 1, 10));
        }
        System.setProperty(name, "10");
        assertEquals(10, CoreSupport.systemProp(name, 64, 1, 10));
        System.clearProperty(name);
    }

    @Test
    public void taskWaitingOnAHeldLockFinishesWhenResumed() {
        TaskLock lock = new TaskLock();
        lock.acquire(null);
        TaskState state = new TaskState();
        List<Object> results = new ArrayList<>();
        SuspendFrame caller = new SuspendFrame(null) {
            @Override
            public Object resumeWith(Object result) {
                results.add(result);
                return result;
            }
        };
        assertSame(SuspendFrame.SUSPENDED, new TaskRunner(lock, state).run(null, caller));
        assertEquals(0, state.completed);
        lock.release();
        assertEquals(List.of(1), results);
        assertFalse(lock.held);
    }

    @Test
    public void continuationsForwardAndEmitReachesTheCollector() {
        List<Object> seen = new ArrayList<>();
        CoroutineContinuation target = seen::add;
        CoroutineContextData context = new CoroutineContextData();
        DelegatingContinuation delegating = new DelegatingContinuation(target, context);
        delegating.resumeWith("done");
        assertSame(context, delegating.getContext());
        assertNull(delegating.getDelegateFrame());
        assertSame(delegating, new DelegatingContinuation(delegating, null).getDelegateFrame());
        FlowCollector collector = (value, continuation) -> {
            seen.add(value);
            return continuation;
        };
        assertSame(target, EmitReference.EMIT.invoke(collector, "value", target));
        assertEquals(List.of("done", "value"), seen);
    }
}
