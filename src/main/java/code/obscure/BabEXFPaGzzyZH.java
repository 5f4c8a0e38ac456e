/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose init stores a value.
 */
package code.obscure;

public class BabEXFPaGzzyZH extends InitValue {
    private static final BabEXFPaGzzyZH INSTANCE = new BabEXFPaGzzyZH();

    public static BabEXFPaGzzyZH getInstance() {
        return INSTANCE;
    }
}
