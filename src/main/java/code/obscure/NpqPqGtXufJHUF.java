/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class NpqPqGtXufJHUF extends InitValue {
    private static final NpqPqGtXufJHUF INSTANCE = new NpqPqGtXufJHUF();

    public static NpqPqGtXufJHUF getInstance() {
        return INSTANCE;
    }
}
