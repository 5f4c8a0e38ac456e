/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class MoDaLqdFnsjEFn extends InitValue {
    private static final MoDaLqdFnsjEFn INSTANCE = new MoDaLqdFnsjEFn();

    public static MoDaLqdFnsjEFn getInstance() {
        return INSTANCE;
    }
}
