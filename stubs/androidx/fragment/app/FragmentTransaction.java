package androidx.fragment.app;

/** Stand-in for AndroidX's FragmentTransaction, handed on to the framework's. */
public class FragmentTransaction {
    /**
     * Public here; AndroidX's transaction wraps no framework transaction.
     */
    public final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    public int commit() {
        return transaction.commit();
    }
}
