/*
 * Builds the settings screen: two radio groups written straight to shared preferences, a
 * drag-to-reorder list of facility layers, and the dependency component that the data-source
 * fragment pulls through getComponent. Each radio button saves its value when it is checked, and
 * the language group also recreates the activity so the new language takes effect here. The layer
 * list is read in its saved order once, reordered in memory as rows are dragged, and its keys are
 * written back after every move.
 */
package hk.gov.elvador.app.presentation.setting;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.HasComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerFacilityDataSourceComponent;
import hk.gov.elvador.app.presentation.di.component.FacilityDataSourceComponent;
import hk.gov.elvador.app.presentation.info.model.FacilityLayerData;
import hk.gov.elvador.app.presentation.info.util.FacilityLayerDataHelper;
import hk.gov.elvador.app.presentation.util.PrefsWrapper;

import java.util.Collections;
import java.util.List;

/**
 * Settings: the language of the app, the vehicle type for car-park vacancy, the order of the
 * facility layers in the map's drawer (drag a row to move it) and the facility data sources.
 */
public class SettingsActivity extends BaseActivity implements HasComponent<FacilityDataSourceComponent> {

    /**
     * Created in onCreate and handed out by getComponent; null until onCreate has run.
     */
    private FacilityDataSourceComponent facilityDataSourceComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Built before the data-source fragment's onActivityCreated, where it injects itself.
        facilityDataSourceComponent = DaggerFacilityDataSourceComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
        initActionBar(findViewById(R.id.toolbar));

        // A new language applies to the screens created after it, so this one is created again.
        setUpChoice((RadioGroup) findViewById(R.id.rg_language), R.array.settings_language_names,
                R.array.settings_language_values, R.string.pref_key_language,
                PrefsWrapper.getInstance(this).getLanguage(), this::recreate);
        // No follow-up action is passed: a new vehicle type is only stored, and the screen stays
        // as it is.
        setUpChoice((RadioGroup) findViewById(R.id.rg_vehicle_type), R.array.settings_vehicle_type_names,
                R.array.settings_vehicle_type_values, R.string.pref_key_vehicle_type,
                PrefsWrapper.getInstance(this).getVehicleTypeValue(), null);
        setUpLayerOrder((RecyclerView) findViewById(R.id.rv_layer_order));
    }

    @Override
    public FacilityDataSourceComponent getComponent() {
        return facilityDataSourceComponent;
    }

    /**
     * One radio button per name; choosing one stores its value under the preference key.
     */
    private void setUpChoice(RadioGroup group, int namesResId, int valuesResId, final int prefKeyResId,
                             String currentValue, final Runnable onChanged) {
        // The names and values arrays are matched by index, so values must have at least as many
        // entries as names.
        String[] names = getResources().getStringArray(namesResId);
        final String[] values = getResources().getStringArray(valuesResId);
        for (int i = 0; i < names.length; i++) {
            RadioButton button = new RadioButton(this);
            // A unique id lets the RadioGroup keep only one button checked at a time.
            button.setId(View.generateViewId());
            button.setText(names[i]);
            // The button is checked before its listener is attached, so marking the saved value
            // does not write it again or trigger a recreate.
            button.setChecked(values[i].equals(currentValue));
            final String value = values[i];
            button.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Choosing a button unchecks the previous one, which calls that button's listener
                // with false; only the newly checked button saves.
                if (isChecked) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
                    // apply writes to disk in the background, but the in-memory preferences
                    // already hold the value when onChanged runs.
                    prefs.edit().putString(getString(prefKeyResId), value).apply();
                    if (onChanged != null) {
                        onChanged.run();
                    }
                }
            });
            group.addView(button);
        }
    }

    /**
     * Lists the facility layers in their saved order; a dragged row is saved in its new place.
     */
    private void setUpLayerOrder(RecyclerView recyclerView) {
        // The adapter and the drag callback share this one list, so a move changes both what is
        // drawn and what is saved.
        final List<FacilityLayerData> layers = FacilityLayerDataHelper.getSavedList(this);
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(layers.get(position).getLayerName());
            }

            @Override
            public int getItemCount() {
                return layers.size();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Rows can only be dragged up and down; the swipe directions are 0, so rows cannot be
        // swiped away.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Swaps the rows at from and to; for a step to a neighbour this is the same as a
                // move. Example: in [A, B, C], dragging A onto B gives from 0, to 1 and the list
                // [B, A, C].
                Collections.swap(layers, from, to);
                adapter.notifyItemMoved(from, to);

                // The whole order is saved as layer keys after each step (in the example, B, A,
                // C), so the saved order matches the list after every move.
                String[] keys = new String[layers.size()];
                for (int i = 0; i < keys.length; i++) {
                    keys[i] = layers.get(i).getLayerKey();
                }
                PrefsWrapper.getInstance(SettingsActivity.this).setFacilityLayersOrdering(keys);
                // Returning true tells ItemTouchHelper that the move was applied.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(recyclerView);
    }
}
