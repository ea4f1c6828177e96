/*
 * Declares one callback method, act, which takes no arguments and returns nothing.
 */
package hk.gov.elvador.app.presentation.map;

public interface OnZoomActor {

	void act();
	
}
