/*
 * Shows one string, read from the "textStr" argument, in the poitextView text view once the view
 * has been created.
 */
package hk.gov.elvador.app.presentation.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import hk.gov.elvador.app.R;

public class TextFragment extends Fragment {

    private TextView tv;
    public TextFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.poiframentlayout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tv = view.findViewById(R.id.poitextView);
        // Arguments must be set, or this call fails; a missing key gives null text.
        String text = (String)getArguments().get("textStr");
        if(tv != null)
        {
            tv.setText(text);
        }
    }
}
