/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class OlKffHKNVGLKxA extends InitValue {
    private static final OlKffHKNVGLKxA INSTANCE = new OlKffHKNVGLKxA();

    public static OlKffHKNVGLKxA getInstance() {
        return INSTANCE;
    }
}
