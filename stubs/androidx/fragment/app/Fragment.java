package androidx.fragment.app;

import android.os.Bundle;

/**
 * Stand-in for AndroidX's Fragment under its shrunken member names: hands on to the framework's
 * android.app.Fragment, so layouts' fragment tags and transactions work. H is onCreate, X onResume,
 * T onPause, N onDestroyView, M onDestroy; each sets E, the super-called flag; g holds the arguments.
 */
public class Fragment extends android.app.Fragment {
    public boolean E;
    public Bundle g;

    public void H(Bundle savedInstanceState) {
        E = true;
    }

    public void X() {
        E = true;
    }

    public void T() {
        E = true;
    }

    public void N() {
        E = true;
    }

    public void M() {
        E = true;
    }

    /** The host activity. */
    public d.h_2 f() {
        return (d.h_2) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g = getArguments();
        H(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        X();
    }

    @Override
    public void onPause() {
        super.onPause();
        T();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        N();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        M();
    }
}
