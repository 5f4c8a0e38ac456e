/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class ANtrQTDvbNUbd extends InitValue {
    private static final ANtrQTDvbNUbd INSTANCE = new ANtrQTDvbNUbd();

    public static ANtrQTDvbNUbd getInstance() {
        return INSTANCE;
    }
}
