/*
 * Hosts the road work guide: a pager of guide pages and an OK button that notifies the hosting
 * activity through onPoiTutorialClose. The activity must implement OnAttachListener, which
 * onAttach checks before any view exists. onCreateView then inflates the layout and binds the
 * pager and button. onActivityCreated fills the pager through the child fragment manager.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;

public class RoadWorkGuideFragment extends BaseFragment {

		public interface OnAttachListener {
		void onPoiTutorialClose();
	}


	/** Fragment tag */
	public static final String FRAGMENT_TAG = "roadwork_guide_fragment";

	@BindView(R.id.vp_tutorial)
	ViewPager viewPager;

	@BindView(R.id.btn_ok)
	Button okButton;

	private OnAttachListener onAttachListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d("RoadWorkGuideFragment"   , "onCreateView()");

		View view = inflater.inflate(R.layout.fragment_roadwork_guide, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The child fragment manager keeps the page fragments nested under this fragment, so they
		// are removed along with it.
		viewPager.setAdapter(new RoadWorkGuidePagerAdapter(getChildFragmentManager()));
	}

	@OnClick(R.id.btn_ok)
	public void onOkButtonClick() {
		onAttachListener.onPoiTutorialClose();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnAttachListener) {
			onAttachListener = (OnAttachListener) context;
		} else {
			// Failing at attach time means onOkButtonClick can rely on the listener having been
			// set.
			throw new RuntimeException("Activity must implement OnAttachListener");
		}
	}

}
