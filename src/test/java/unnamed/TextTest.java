package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TextTest {
    @Test
    public void repeatJoinsCopies() {
        assertEquals("ababab", StringRepeat.repeat("ab", 3));
        assertEquals("", StringRepeat.repeat("ab", 0));
        assertEquals("xxxx", StringRepeat.repeat("x", 4));
        assertThrows(IllegalArgumentException.class, () -> StringRepeat.repeat("ab", -1));
    }
}
