/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class SfKmnykxjARa extends InitValue {
    private static final SfKmnykxjARa INSTANCE = new SfKmnykxjARa();

    public static SfKmnykxjARa getInstance() {
        return INSTANCE;
    }
}
