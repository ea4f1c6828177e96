package hk.gov.elvador.app.presentation;

import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.presentation.di.HasComponent;

/**
 * Base Fragment class for every Fragment in this application.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * The component of the host activity, which must implement {@link HasComponent}.
	 */
	@SuppressWarnings("unchecked")
	protected <C> C getComponent(Class<C> componentType) {
		return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
	}
}
