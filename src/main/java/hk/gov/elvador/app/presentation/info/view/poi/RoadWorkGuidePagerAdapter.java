package hk.gov.elvador.app.presentation.info.view.poi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class RoadWorkGuidePagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * With one page, getItem is only ever called with position 0.
	 */
	private final static int PAGES_TO_DISPLAY = 1;    //setup this number for the total page of the guide

	public RoadWorkGuidePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return RoadWorkGuidePageFragment.newInstance(position);   //pass the position to the fragment and let the fragment decide which drawable to display.
	}

	@Override
	public int getCount() {
		return PAGES_TO_DISPLAY;
	}

}
