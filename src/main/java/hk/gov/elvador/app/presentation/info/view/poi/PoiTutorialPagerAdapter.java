package hk.gov.elvador.app.presentation.info.view.poi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Example of FragmentStatePagerAdapater
 * See {@link PoiTutorialPageFragment} in the same folder
 */
public class PoiTutorialPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * With two pages, getItem is only asked for positions 0 and 1, and those are the values passed
     * to newInstance.
     */
    private final static int PAGES_TO_DISPLAY = 2;    //setup this number for the total page of the guide

    public PoiTutorialPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PoiTutorialPageFragment.newInstance(position);   //pass the position to the fragment and let the fragment decide which drawable to display.
    }

    @Override
    public int getCount() {
        return PAGES_TO_DISPLAY;
    }

}
