package unnamed;

abstract public class StringRepeat extends StringUtilsBase {
    /**
     * A negative n throws; n of 0 or an empty str gives ""; repeat("ab", 3) gives "ababab".
     */
    public static String repeat(String str, int n) {
        if (n >= 0) {
            if (n == 0)
                return "";
            if (n == 1)
                return str.toString();
            int builder_capacity = str.length();
            if (builder_capacity == 0)
                return "";
            // A single character fills a char array directly instead of appending n times.
            if (builder_capacity == 1) {
                char char0 = str.charAt(0);
                char[] mutable_cstring = new char[n];
                int i = 0;
                while (i < n) {
                    mutable_cstring[i] = char0;
                    i++;
                }
                return new String(mutable_cstring);
            } 
            StringBuilder buff = new StringBuilder(str.length() * n);
            int count = 1;
            if (count <= n)
                while (true) {
                    buff.append((CharSequence)str);
                    if (count == n)
                        break;
                    count++;
                }
            return buff.toString();
        } 
        StringBuilder message = new StringBuilder();
        message.append("Count 'n' must be non-negative, but was ");
        message.append(n);
        message.append('.');
        throw new IllegalArgumentException(message.toString().toString());
    }
}
