/* Stands in for an obfuscated string helper: b tells whether a string is null or empty. */
package d.a.a.a.d;

public final class e_2 {
    public static boolean b(String text) {
        return text == null || text.isEmpty();
    }
}
