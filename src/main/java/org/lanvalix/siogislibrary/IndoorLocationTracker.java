/*
 * Passes the context straight to IndoorLocationTrackerBase and adds nothing else.
 */
package org.lanvalix.siogislibrary;

import android.content.Context;

class IndoorLocationTracker extends IndoorLocationTrackerBase {
  public IndoorLocationTracker(Context context) {
    super(context);
  }
}
