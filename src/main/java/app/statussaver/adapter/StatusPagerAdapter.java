package app.statussaver.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import status.saver.fragments.ImageStatusFragment;
import status.saver.fragments.VideoStatusFragment;

/**
 * Pager adapter for the two status tabs: images first, then videos.
 */
public class StatusPagerAdapter extends FragmentPagerAdapter {
    /**
     * Supplies the image and video status tabs to a ViewPager from the given fragment manager;
     * FragmentPagerAdapter calls getItem only when that page's fragment is not already held.
     */
    public StatusPagerAdapter(FragmentManager childFragmentManager) {
        super(childFragmentManager);


    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the video tab, so getCount must stay at 2 for the
        // titles to line up.
        return position == 0 ? new ImageStatusFragment() : new VideoStatusFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "Images" : "Videos";
    }
}
