/*
 * Wraps one string.
 */
package unnamed;

public final class AnnotatedText {
    public final String content;

    public AnnotatedText(String content) {
        this.content = content;
    }

    /**
     * Equality, the hash and the text all come from content alone, so two instances with equal
     * strings are interchangeable.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof AnnotatedText text && content.equals(text.content);
    }

    @Override
    public int hashCode() {
        return content.hashCode();
    }

    @Override
    public String toString() {
        return content;
    }
}
