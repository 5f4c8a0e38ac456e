/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose inherited init
 * stores a value.
 */
package code.obscure;

public class ZRKmBpoqVuVglxPa extends InitValue {
    private static final ZRKmBpoqVuVglxPa INSTANCE = new ZRKmBpoqVuVglxPa();

    public static ZRKmBpoqVuVglxPa getInstance() {
        return INSTANCE;
    }
}
