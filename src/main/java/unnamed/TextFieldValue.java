/*
 * Immutable text field state: annotated text, a packed selection and an optional composition
 * range. Both ranges are coerced against the text length on construction. The mask-based
 * constructor and copy fill in defaults or keep fields.
 */
package unnamed;

public final class TextFieldValue {

    public final AnnotatedText text;

    public final long selection;

    public final TextRangeValue composition;

    public TextFieldValue(AnnotatedText text, long selection, TextRangeValue composition) {
        this.text = text;
        int length = text.content.length();
        // The selection passes through RangeUtils.coerce with the text length, so every instance
        // holds a range adjusted to its own text.
        this.selection = RangeUtils.coerce(selection, length);
        // The composition is coerced the same way into a new range object, or stays null.
        this.composition = composition != null ? new TextRangeValue(RangeUtils.coerce(composition.packed, length)) : null;
    }

    /**
     * Mask bit 1 replaces the text with an empty string; bit 2 replaces the selection with
     * TextRangeValue.ZERO.
     */
    public TextFieldValue(String str, long selection, int mask) {
        this(new AnnotatedText(0 != (mask & 1) ? "" : str), (mask & 2) != 0 ? TextRangeValue.ZERO : selection, null);
    }

    /**
     * A set mask bit keeps that field from value: bit 1 the text, bit 2 the selection, bit 4 the
     * composition. With bit 4 clear, the composition is dropped. For example, mask 3 keeps text
     * and selection and clears the composition.
     */
    public static TextFieldValue copy(TextFieldValue value, AnnotatedText text, long selection, int mask) {
        AnnotatedText newText = (mask & 1) != 0 ? value.text : text;
        long newSelection = (mask & 2) != 0 ? value.selection : selection;
        TextRangeValue newComposition = (mask & 4) != 0 ? value.composition : null;
        return new TextFieldValue(newText, newSelection, newComposition);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TextFieldValue)) return false;
        TextFieldValue that = (TextFieldValue) other;

        // The selection is compared as a packed range value, then the composition and the text.
        if (!TextRangeValue.areEqual(selection, that.selection)) return false;

        if (!CloseUtils.areEqual(this.composition, that.composition)) return false;
        return CloseUtils.areEqual(this.text, that.text);
    }

    public final int hashCode() {
        int hash = this.text.hashCode() * 31;
        int combined = CodegenUtils.hashLong(this.selection, hash, 31);

        TextRangeValue comp = this.composition;
        // A null composition adds 0 to the hash; otherwise the hash of its packed long is added.
        return combined + (comp != null ? Long.hashCode(comp.packed) : 0);
    }

    public final String toString() {
        String selStr = TextRangeValue.format(this.selection);
        return "TextFieldValue(text='" + this.text + "', selection=" + selStr + ", composition=" + this.composition + ")";
    }
}
