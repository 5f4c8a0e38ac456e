/*
 * Keeps one eagerly built shared instance, reached through getInstance, whose inherited init
 * stores a value.
 */
package code.obscure;

public class CNWPRmDqaEdwKKtb extends InitValue {
    private static final CNWPRmDqaEdwKKtb INSTANCE = new CNWPRmDqaEdwKKtb();

    public static CNWPRmDqaEdwKKtb getInstance() {
        return INSTANCE;
    }
}
