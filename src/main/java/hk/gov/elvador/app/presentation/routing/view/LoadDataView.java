/*
 * Declares the callbacks a screen offers for showing and hiding loading and retry states and for
 * showing errors, plus a Context.
 */
package hk.gov.elvador.app.presentation.routing.view;

import android.content.Context;

public interface LoadDataView {

    Context getContext();

    void showLoading();

    void hideLoading();

    void showRetry();

    void hideRetry();

    void showError(int resId);

    void showError(String message);
}
