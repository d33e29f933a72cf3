package app.statussaver.adapter;

import androidx.fragment.app.FragmentManager;

import b.o.b.e0;

/**
 * Pager adapter that only forwards the child fragment manager to its base class.
 */
public class StatusPagerAdapter extends e0 {
    public StatusPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);


    }
}
