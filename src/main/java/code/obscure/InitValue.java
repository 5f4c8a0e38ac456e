package code.obscure;

/**
 * What the singletons that MainApplication sets up have in common: each keeps the value that init
 * gives it.
 */
public abstract class InitValue {
    private int value;

    public void init(int value) {
        this.value = value;
    }
}
