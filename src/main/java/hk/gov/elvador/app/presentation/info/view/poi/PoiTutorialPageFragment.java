/*
 * One tutorial page that shows a single image chosen by the page number given to newInstance.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;

public class PoiTutorialPageFragment extends BaseFragment {
    @BindView(R.id.iv_tutorial)
    ImageView imageView;

    private static final String ARG_PAGE_NUM = "page_num";

    private int pageNum;

    /**
     * Stores pageNum in the arguments Bundle so it survives the system recreating the fragment
     * through its no-argument constructor.
     */
    public static PoiTutorialPageFragment newInstance(int pageNum) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_NUM, pageNum);
        PoiTutorialPageFragment fragment = new PoiTutorialPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments pageNum stays 0, which shows the first image.
        if (getArguments() != null) {
            pageNum = getArguments().getInt(ARG_PAGE_NUM);
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_poi_tutorial_page, container, false);
        ButterKnife.bind(this, rootView);

        setImage();

        return rootView;
    }

    private void setImage() {
        int imageResId = getImageResId();
        imageView.setImageResource(imageResId);
    }

    /**
     * Only page 1 maps to poi_tutorial_2. Every other value falls back to poi_tutorial_1, so pages
     * 0 and 2 both show poi_tutorial_1.
     */
    private int getImageResId() {
        switch (pageNum) {
            case 1:
                return R.drawable.poi_tutorial_2;
            default:
                return R.drawable.poi_tutorial_1;
        }
    }
}
