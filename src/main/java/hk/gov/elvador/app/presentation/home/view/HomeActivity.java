/*
 * Hosts the home screen. onCreate sets the layout and binds views, then builds a Dagger component
 * on top of the application component. getComponent returns that component to callers such as
 * fragments, and returns null until onCreate has run.
 */
package hk.gov.elvador.app.presentation.home.view;

import android.os.Bundle;

import butterknife.ButterKnife;

import hk.gov.elvador.app.R;
import hk.gov.elvador.app.presentation.BaseActivity;
import hk.gov.elvador.app.presentation.di.HasComponent;
import hk.gov.elvador.app.presentation.di.component.DaggerHighlightPostComponent;
import hk.gov.elvador.app.presentation.di.component.HighlightPostComponent;

public class HomeActivity extends BaseActivity implements HasComponent<HighlightPostComponent> {

    /**
     * Built once per activity instance in onCreate; until then it is null.
     */
    private HighlightPostComponent highlightPostComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        initializeComponent();
    }

    private void initializeComponent() {
        this.highlightPostComponent = DaggerHighlightPostComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build();
    }

    @Override
    public HighlightPostComponent getComponent() {
        return this.highlightPostComponent;
    }

}
