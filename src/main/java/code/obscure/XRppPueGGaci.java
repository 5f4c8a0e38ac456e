/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class XRppPueGGaci extends InitValue {
    private static final XRppPueGGaci INSTANCE = new XRppPueGGaci();

    public static XRppPueGGaci getInstance() {
        return INSTANCE;
    }
}
