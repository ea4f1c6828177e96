/*
 * Declares one no-argument method, hideBottomSheetX, for implementers to provide.
 */
package hk.gov.elvador.app.presentation.info.view;

public interface IhideBottomSheet {
    void hideBottomSheetX();
}
