/*
 * Drives card highlighting from pager scroll callbacks. The constructor registers the object as a
 * listener, and each onPageScrolled call works out which card is leaving and which is arriving. It
 * then sets their elevation, and their size when scaling is on, in proportion to how far the swipe
 * has gone. The previous offset kept between calls is what tells the swipe direction, and
 * enableScaling snaps the settled card to its scaled or normal size when the setting flips.
 */
package valvovik.app.com.valvovik.Utils;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Lifts and (when enabled) enlarges the card in the middle of a ViewPager as pages scroll, using
 * the adapter's CardViews. It registers itself as the pager's page change listener.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    /**
     * The positionOffset of the previous scroll callback; 0 before the first one.
     */
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        // Animates only on a real change of setting, so repeated calls with the same value leave
        // the card alone.
        if (mScalingEnabled && !enable) {
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1).scaleX(1);
            }
        } else if (!mScalingEnabled && enable) {
            CardView current = mAdapter.getCardViewAt(mViewPager.getCurrentItem());
            if (current != null) {
                current.animate().scaleY(1.1f).scaleX(1.1f);
            }
        }
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float baseElevation = mAdapter.getBaseElevation();
        int realCurrentPosition;
        int nextPosition;
        float realOffset;
        // A falling offset means the swipe runs back toward page position, so position + 1 is the
        // card being left.
        boolean goingLeft = mLastOffset > positionOffset;

        if (goingLeft) {
            realCurrentPosition = position + 1;
            nextPosition = position;
            // Example: offset 0.7 while going left gives realOffset 0.3, the part of the way
            // already covered toward the card at position.
            realOffset = 1 - positionOffset;
        } else {
            nextPosition = position + 1;
            realCurrentPosition = position;
            realOffset = positionOffset;
        }

        // On the last page nextPosition equals getCount(), so the callback returns before looking
        // up a card that does not exist.
        if (nextPosition > mAdapter.getCount() - 1 || realCurrentPosition > mAdapter.getCount() - 1) {
            return;
        }

        CardView currentCard = mAdapter.getCardViewAt(realCurrentPosition);
        if (currentCard != null) {
            if (mScalingEnabled) {
                // Example: realOffset 0.25 scales the leaving card to 1.075 and the arriving card
                // to 1.025; the two always sum to 2.1.
                currentCard.setScaleX((float) (1 + 0.1 * (1 - realOffset)));
                currentCard.setScaleY((float) (1 + 0.1 * (1 - realOffset)));
            }
            currentCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * (1 - realOffset));
        }

        CardView nextCard = mAdapter.getCardViewAt(nextPosition);
        if (nextCard != null) {
            if (mScalingEnabled) {
                nextCard.setScaleX((float) (1 + 0.1 * realOffset));
                nextCard.setScaleY((float) (1 + 0.1 * realOffset));
            }
            nextCard.setCardElevation(baseElevation + baseElevation
                    * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * realOffset);
        }

        // Stored last so the next callback compares against this one.
        mLastOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
