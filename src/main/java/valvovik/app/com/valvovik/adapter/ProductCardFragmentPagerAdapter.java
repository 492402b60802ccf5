/*
 * Serves a ViewPager of product cards, one page per string in the list given to the constructor.
 * The constructor fills a list with one placeholder fragment per string so the page count is right
 * before any page is built. As the pager builds or restores each page, instantiateItem puts the
 * real fragment into that slot, so getCardViewAt returns the card of the fragment on screen.
 * getBaseElevation hands back the elevation passed in, for the code that scales cards.
 */
package valvovik.app.com.valvovik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Fragments.ProductCardFragment;
import valvovik.app.com.valvovik.Utils.CardAdapter;

public class ProductCardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Holds one fragment per page, indexed by position; it starts with placeholders that
     * instantiateItem replaces.
     */
    private List<ProductCardFragment> fragments = new ArrayList<>();
    private float baseElevation;
    private List<String> topdealsBeans;
    public ProductCardFragmentPagerAdapter(FragmentManager fm, float baseElevation, ArrayList<String> topdealsBeans) {
        super(fm);
        this.baseElevation = baseElevation;
        this.topdealsBeans = topdealsBeans;
        // One placeholder per string makes getCount equal the string count; three strings give
        // three pages.
        for (int i = 0; i < topdealsBeans.size(); i++) {
            addCardFragment(new ProductCardFragment());
        }
    }

    @Override
    public float getBaseElevation() {
        return baseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        return fragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Builds the real page from its position and the string at that position.
        return ProductCardFragment.getInstance(position, topdealsBeans.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of calling
        // getItem, so the slot is overwritten with whatever fragment is actually attached.
        Object fragment = super.instantiateItem(container, position);
        fragments.set(position, (ProductCardFragment) fragment);
        return fragment;
    }

    public void addCardFragment(ProductCardFragment fragment) {
        fragments.add(fragment);
    }




}
