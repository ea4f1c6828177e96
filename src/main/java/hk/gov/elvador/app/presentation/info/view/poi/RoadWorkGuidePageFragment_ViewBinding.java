/*
 * Connects a RoadWorkGuidePageFragment to its view: the constructor finds the required iv_tutorial
 * ImageView and stores it in the fragment's imageView field. unbind nulls that field and throws
 * IllegalStateException if the bindings were already cleared.
 */
package hk.gov.elvador.app.presentation.info.view.poi;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hk.gov.elvador.app.R;

public class RoadWorkGuidePageFragment_ViewBinding implements Unbinder {
	private RoadWorkGuidePageFragment target;

	public RoadWorkGuidePageFragment_ViewBinding(RoadWorkGuidePageFragment target, View source) {
		this.target = target;

		target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_tutorial, "field 'imageView'", ImageView.class);
	}

	@Override
	public void unbind() {
		RoadWorkGuidePageFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imageView = null;
	}
}
