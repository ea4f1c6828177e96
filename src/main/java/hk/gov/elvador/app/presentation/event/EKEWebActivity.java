package hk.gov.elvador.app.presentation.event;

import hk.gov.elvador.app.R;

/**
 * Shows the district's website in a WebView, as EventActivity shows the events page. Back walks
 * the page history, then closes.
 */
public class EKEWebActivity extends EventActivity {

  @Override
  protected int getPageUrlResId() {
    return R.string.url_eke_website;
  }
}
