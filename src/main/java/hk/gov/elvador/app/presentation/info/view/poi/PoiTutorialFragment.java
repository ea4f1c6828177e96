/*
 * Shows a paged tutorial with an OK button that notifies the host activity. The host must
 * implement OnAttachListener; onAttach checks this and throws a RuntimeException if it does not.
 * onCreateView binds the views with ButterKnife. The pager adapter is then set in
 * onActivityCreated using the child fragment manager, so the pages belong to this fragment.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;

public class PoiTutorialFragment extends BaseFragment {

    public static final String FRAGMENT_TAG = "poi_tutorial_fragment";

    @BindView(R.id.vp_tutorial)
    ViewPager viewPager;

    @BindView(R.id.btn_ok)
    Button okButton;

    private OnAttachListener onAttachListener;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_poi_tutorial, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewPager.setAdapter(new PoiTutorialPagerAdapter(getChildFragmentManager()));
    }

    /**
     * onAttachListener is already set here, because onAttach runs before the view is created and
     * bound.
     */
    @OnClick(R.id.btn_ok)
    public void onOkButtonClick() {
        onAttachListener.onPoiTutorialClose();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof PoiTutorialFragment.OnAttachListener)) {
            throw new RuntimeException("Activity must implement OnAttachListener");
        } else {
            this.onAttachListener = (PoiTutorialFragment.OnAttachListener) context;
        }
    }

    /**
     * Implemented by the host activity; onPoiTutorialClose is called when OK is tapped.
     */
    public interface OnAttachListener {
        void onPoiTutorialClose();
    }
}
