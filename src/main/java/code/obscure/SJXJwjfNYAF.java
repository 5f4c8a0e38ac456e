/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class SJXJwjfNYAF extends InitValue {
    private static final SJXJwjfNYAF INSTANCE = new SJXJwjfNYAF();

    public static SJXJwjfNYAF getInstance() {
        return INSTANCE;
    }
}
