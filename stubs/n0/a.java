package n0;

import android.app.FragmentTransaction;

import androidx.fragment.app.Fragment;

/** Stand-in for the shrunken back-stack record: a transaction on a k_2, handed on to the framework. */
public class a extends s_2 {
    public final FragmentTransaction transaction;

    public a(k_2 manager) {
        this.transaction = manager.manager.beginTransaction();
    }

    @Override
    public s_2 f(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    @Override
    public int c() {
        return transaction.commit();
    }
}
