/*
 * Builds a string made of n copies of str. It has fast paths for zero or one copy, an empty input
 * and a single character, and it throws IllegalArgumentException on a negative count.
 */
package unnamed;

abstract public class StringRepeat extends StringUtilsBase {
    public static String repeat(String str, int n) {
        if (n >= 0) {
            if (n == 0)
                return "";
            if (n == 1)
                return str.toString();
            int length = str.length();
            if (length == 0)
                return "";
            // For a single character, a char array is filled directly; "x" with n = 3 gives "xxx".
            if (length == 1) {
                char c = str.charAt(0);
                char[] chars = new char[n];
                int i = 0;
                while (i < n) {
                    chars[i] = c;
                    i++;
                }
                return new String(chars);
            } 
            // The capacity is the exact final length, and the loop appends str n times; "ab" with
            // n = 3 reserves 6 chars and gives "ababab".
            StringBuilder buff = new StringBuilder(str.length() * n);
            int count = 1;
            if (count <= n)
                while (true) {
                    buff.append(str);
                    if (count == n)
                        break;
                    count++;
                }
            return buff.toString();
        } 
        // Only a negative n reaches this point. For example, n = -2 throws with the message "Count
        // 'n' must be non-negative, but was -2."
        StringBuilder message = new StringBuilder();
        message.append("Count 'n' must be non-negative, but was ");
        message.append(n);
        message.append('.');
        throw new IllegalArgumentException(message.toString());
    }
}
