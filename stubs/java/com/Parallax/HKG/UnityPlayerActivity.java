// Stand-in for the Unity export's player activity (the AR view of a point of interest); Unity is
// not available here, so it only shows the poi id it was started with.
package com.Parallax.HKG;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView poiView = new TextView(this);
        poiView.setText(getIntent().getStringExtra("poi_id"));
        setContentView(poiView);
    }
}
