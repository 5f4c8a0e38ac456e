/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose inherited init
 * stores a value.
 */
package code.obscure;

public class IgjsxhfyqWkjvZsi extends InitValue {
    private static final IgjsxhfyqWkjvZsi INSTANCE = new IgjsxhfyqWkjvZsi();

    public static IgjsxhfyqWkjvZsi getInstance() {
        return INSTANCE;
    }
}
