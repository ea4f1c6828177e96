/*
 * Wires RoadWorkGuideFragment to its view: it fills the viewPager and okButton fields from
 * required views and routes OK clicks to onOkButtonClick. unbind reverses all of this and may run
 * only once.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoadWorkGuideFragment_ViewBinding implements Unbinder {
	private RoadWorkGuideFragment target;

	/**
	 * Kept so unbind can detach the click listener after the fragment's button field has already
	 * been cleared.
	 */
	private View okButtonView;

	public RoadWorkGuideFragment_ViewBinding(final RoadWorkGuideFragment target, View source) {
		this.target = target;

		View view;
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tutorial, "field 'viewPager'", ViewPager.class);
		view = Utils.findRequiredView(source, R.id.btn_ok, "field 'okButton' and method 'onOkButtonClick'");
		target.okButton = Utils.castView(view, R.id.btn_ok, "field 'okButton'", Button.class);
		okButtonView = view;
		// DebouncingOnClickListener drops rapid repeated taps, so onOkButtonClick is not fired
		// several times in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onOkButtonClick();
			}
		});
	}

	@Override
	public void unbind() {
		RoadWorkGuideFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.viewPager = null;
		target.okButton = null;

		okButtonView.setOnClickListener(null);
		okButtonView = null;
	}
}
