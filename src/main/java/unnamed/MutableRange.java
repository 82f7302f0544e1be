/*
 * Value type for a range tagged with a string, holding an item with start and end positions.
 * Equality and hash cover all four fields.
 */
package unnamed;

public final class MutableRange {

    public final Object item;

    public final int start;

    public final int end;

    public final String tag;

    public MutableRange(Object item, int start, int end, String tag) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MutableRange)) return false;
        MutableRange other = (MutableRange) obj;
        if (!CloseUtils.areEqual(this.item, other.item)) return false;
        if (this.start != other.start) return false;
        if (this.end != other.end) return false;
        return CloseUtils.areEqual(this.tag, other.tag);
    }

    public final int hashCode() {
        Object obj = this.item;
        // A null item adds 0. The start and end are then folded in with multiplier 31 through
        // CodegenUtils.hashInt.
        int hash = (obj == null ? 0 : obj.hashCode()) * 31;
        int withStart = CodegenUtils.hashInt(this.start, hash, 31);
        int withEnd = CodegenUtils.hashInt(this.end, withStart, 31);
        return this.tag.hashCode() + withEnd;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MutableRange(item=");
        sb.append(this.item);
        sb.append(", start=");
        sb.append(this.start);
        sb.append(", end=");
        sb.append(this.end);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(")");
        return sb.toString();
    }
}
