/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class TTOZSILfoise extends InitValue {
    private static final TTOZSILfoise INSTANCE = new TTOZSILfoise();

    public static TTOZSILfoise getInstance() {
        return INSTANCE;
    }
}
