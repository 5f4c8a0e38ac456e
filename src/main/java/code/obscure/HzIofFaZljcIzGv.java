/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class HzIofFaZljcIzGv extends InitValue {
    private static final HzIofFaZljcIzGv INSTANCE = new HzIofFaZljcIzGv();

    public static HzIofFaZljcIzGv getInstance() {
        return INSTANCE;
    }
}
