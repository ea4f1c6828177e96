/*
 * Shows one guide image inside the road work guide pager and opens it in ZoomableImageViewActivity
 * when tapped. newInstance stores the page position in the arguments, and onCreate reads it into
 * pageNum. onCreateView binds the ImageView and calls setImage, which picks a drawable through
 * getImageResId.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseFragment;
import hk.gov.elvador.app.presentation.info.view.ZoomableImageViewActivity;

public class RoadWorkGuidePageFragment extends BaseFragment{

		/** Arguments of fragment identifier */
	private final static String ARG_PAGE_NUM = "page_num";

	@BindView(R.id.iv_tutorial)
	ImageView imageView;

	private int pageNum;
	private ViewGroup _container;

	public static RoadWorkGuidePageFragment newInstance(int position) {
		Bundle args = new Bundle();
		args.putInt(ARG_PAGE_NUM, position);
		RoadWorkGuidePageFragment fragment = new RoadWorkGuidePageFragment();
		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * The empty public constructor lets the framework recreate the fragment, so pages must be
	 * built through newInstance for their arguments to survive.
	 */
	public RoadWorkGuidePageFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			pageNum = getArguments().getInt(ARG_PAGE_NUM);
		}
		pageNum = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_poi_tutorial_page, container, false);
		_container = container;

		ButterKnife.bind(this, view);
		setImage();
		return view;
	}

	private void setImage() {
		// drawableRes is final so the click listener below can capture it and send the same id as
		// the imageid extra.
		final int drawableRes = getImageResId(1);
		imageView.setImageResource(drawableRes);

		//setup click function for the guide
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Open the image in a zoomable viewer
				Intent i = new Intent();
				i.setClass(getActivity(), ZoomableImageViewActivity.class);
				i.putExtra("imageid", drawableRes);
				startActivity(i);
			}
		});
	}

	private int getImageResId(int pageNum) {
		switch (this.pageNum) {
			case 1:
				return R.drawable.air_quality_guide;
			case 0:
			// Any position without its own case, including 0, falls through to the default
			// drawable.
			default:
				return R.drawable.air_quality_guide;
		}
	}

}
