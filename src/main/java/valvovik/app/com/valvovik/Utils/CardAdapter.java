/*
 * Supplies cards by position, with their count and base elevation.
 */
package valvovik.app.com.valvovik.Utils;

import android.support.v7.widget.CardView;

public interface CardAdapter {

    int MAX_ELEVATION_FACTOR = 6;

    int getCount();

    float getBaseElevation();

    CardView getCardViewAt(int position);
}
