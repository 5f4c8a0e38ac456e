/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class RhdzEiRGPoWbV extends InitValue {
    private static final RhdzEiRGPoWbV INSTANCE = new RhdzEiRGPoWbV();

    public static RhdzEiRGPoWbV getInstance() {
        return INSTANCE;
    }
}
