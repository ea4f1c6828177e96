/*
 * Holds only a log tag and a listener interface whose implementer receives area enter and leave
 * events and position indexes keyed by area ID.
 */
package org.lanvalix.siogislibrary;

class OutdoorLocationTracker {
	private final static String TAG = OutdoorLocationTracker.class.getSimpleName();

    // -- callbacks for entering/leaving areas and location updates
    //
	public interface Callback {
		void  enterArea(String areaID, float multiplierX, float multiplierY) ;
		void  leaveArea(String areaID) ;
		void  updateCurrLocation(String areaID, float xIndex, float yIndex) ;
	}
}
