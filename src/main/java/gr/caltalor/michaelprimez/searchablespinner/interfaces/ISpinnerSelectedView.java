package gr.caltalor.michaelprimez.searchablespinner.interfaces;

import android.view.View;

/**
 * Supplies the views a searchable spinner shows for the chosen item and for no choice.
 */
public interface ISpinnerSelectedView {

    View getSelectedView(int position);

    View getNoSelectionView();
}
