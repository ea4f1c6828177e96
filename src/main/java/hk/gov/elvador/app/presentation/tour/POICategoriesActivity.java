/*
 * Shows a swipeable pager with one detail page for each POI passed in the launching intent under
 * "poilist". The adapter builds each WKE_DetailFregement from that POI's fields, packed into an
 * arguments bundle. When a result arrives, the activity stores the request code, result code, data
 * and photo path, and takes the target POI id from its own launching intent. It then refreshes the
 * adapter, so a page for that POI that is created afresh receives the stored result through its
 * fields. It also hands the result directly to any matching page that already has a view.
 */
package hk.gov.elvador.app.presentation.tour;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.info.model.PoiViewModel2;

public class POICategoriesActivity extends BaseActivity {

    private ViewPager2 viewPager;
    private PoiViewModel2[] poiViewModels;
    private FragmentStateAdapter pagerAdapter;
    /**
     * Starts at 999, the same fallback that onActivityResult uses, and createFragment passes the
     * stored result only to the page whose POI id equals this value.
     */
    private int poiIdx = 999;
    private String mCurrentPhotoPath;
    /**
     * These hold the last result received, so a page for poiIdx that is created later can still be
     * given it.
     */
    private int requestCodex = 0;
    private int resultCodex = 0;
    private Intent datax;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the pages each time the screen comes back to the foreground; the adapter is
        // never null here because onCreate runs first.
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poicategories);
        viewPager = (ViewPager2) findViewById(R.id.poicategoriespager);
        // getItemCount reads this array's length, so the launching intent must carry this extra.
        poiViewModels = (PoiViewModel2[]) getIntent().getSerializableExtra("poilist");
        pagerAdapter = new ScreenSlidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The target id comes from this activity's launching intent, not from the returned data,
        // and falls back to 999 when it is missing.
        poiIdx = getIntent().getIntExtra("poiId", 999);
        mCurrentPhotoPath = getIntent().getStringExtra("mCurrentPhotoPath");
        requestCodex = requestCode;
        resultCodex = resultCode;
        datax = data;
        // The refresh runs before the result is forwarded, so any page that createFragment builds
        // after this point picks up the fields stored just above.
        pagerAdapter.notifyDataSetChanged();
        // A page already open is not created again, so it is handed the result here.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            // Only pages with a view are updated; the arguments are present because createFragment
            // always sets them.
            if (page instanceof WKE_DetailFregement && page.getView() != null
                    && page.getArguments().getInt("poi_id") == poiIdx) {
                ((WKE_DetailFregement) page).mCurrentPhotoPath = mCurrentPhotoPath;
                ((WKE_DetailFregement) page).onActivityResultx(requestCode, resultCode, data);
            }
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStateAdapter {
        public ScreenSlidePagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public int getItemCount() {
            return poiViewModels.length;
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment frag = new WKE_DetailFregement();
            Bundle bundle = new Bundle();
            bundle.putString("name", poiViewModels[position].getName());
            bundle.putString("description", poiViewModels[position].getDesc());
            bundle.putSerializable("category", poiViewModels[position].getCategory());
            bundle.putString("vr_visible", poiViewModels[position].isVrVisible() ? "Y" : "N");
            bundle.putInt("poi_id", poiViewModels[position].getPoiId());
            // Tags are joined with a comma and a space, so ["a", "b"] becomes "a, b", while image
            // URLs are joined with a bare comma.
            bundle.putString("tags", TextUtils.join(", ", poiViewModels[position].getTags()));
            bundle.putString("image_urls", TextUtils.join(",", poiViewModels[position].getImageUrls()));
            bundle.putInt("currentPosition", position);
            bundle.putInt("totalPageCount", getItemCount());
            bundle.putDouble("xLoc", poiViewModels[position].getxLoc());
            bundle.putDouble("yLoc", poiViewModels[position].getyLoc());
            // Only the page whose POI id matches poiIdx receives the stored result, and updateFlag
            // marks that page as having one to handle.
            if(poiIdx == poiViewModels[position].getPoiId())
            {
                ((WKE_DetailFregement)frag).requestCodex = requestCodex;
                ((WKE_DetailFregement)frag).resultCodex = resultCodex;
                ((WKE_DetailFregement)frag).datax = datax;
                ((WKE_DetailFregement)frag).mCurrentPhotoPath = mCurrentPhotoPath;
                ((WKE_DetailFregement)frag).updateFlag = true;
            }
            frag.setArguments(bundle);
            return frag;
        }
    }


}
