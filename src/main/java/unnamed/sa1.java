package unnamed;

public final class sa1 {
    /** Trims white space from both ends as Character.isWhitespace and isSpaceChar see it. */
    public static CharSequence e0(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && blank(text.charAt(start))) {
            start++;
        }
        while (end > start && blank(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** True for an empty or all-blank text. */
    public static boolean Z(CharSequence text) {
        return e0(text).length() == 0;
    }

    private static boolean blank(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
