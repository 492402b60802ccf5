/*
 * Pages a fixed list of strings with one CardFragment per entry, and exposes the card views of the
 * live fragments through CardAdapter. The constructor fills fragments with placeholder instances
 * so that every position exists. instantiateItem then swaps in the fragment the pager actually
 * created or restored, and getCardViewAt reads from that list.
 */
package valvovik.app.com.valvovik.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.Fragments.CardFragment;
import valvovik.app.com.valvovik.Utils.CardAdapter;

public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {
    private List<CardFragment> fragments = new ArrayList<>();
    private float baseElevation;
    private List<String> topdealsBeans;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation,ArrayList<String> topdealsBeans) {
        super(fm);
        this.baseElevation = baseElevation;
        this.topdealsBeans = topdealsBeans;
        // One placeholder per string keeps getCount equal to the list size.
        for(int i=0;i<topdealsBeans.size();i++){
            addCardFragment( new CardFragment());
        }
    }

    public void addCardFragment(CardFragment fragment){
        fragments.add(fragment);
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
        // Builds a fresh fragment from the position and its string; FragmentStatePagerAdapter
        // calls this only when it has no existing fragment for that position.
        return CardFragment.getInstance(position,topdealsBeans.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // set replaces rather than adds, so the list size stays fixed while the entry points at
        // the real fragment.
        fragments.set(position, (CardFragment) fragment);
        return fragment;
    }
}
