/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class OQOEssThYPq extends InitValue {
    private static final OQOEssThYPq INSTANCE = new OQOEssThYPq();

    public static OQOEssThYPq getInstance() {
        return INSTANCE;
    }
}
