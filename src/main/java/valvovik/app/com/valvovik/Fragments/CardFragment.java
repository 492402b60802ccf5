/*
 * Displays one image in a card, taking its url from the arguments set by getInstance. onCreateView
 * first asks Picasso for the https form of the url and, only if that load fails, retries the url
 * as stored, with a placeholder drawable if the retry fails too. The fragment must be created
 * through getInstance, because onCreateView reads the "image" argument without a null check.
 */
package valvovik.app.com.valvovik.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;

public class CardFragment extends Fragment {
    ImageView imageView;

    // Creates the fragment with its position and image url arguments
    public static Fragment getInstance(int position, String imgpath) {
        Fragment f = new CardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("image", imgpath);
        f.setArguments(args);
        return f;
    }

    private CardView cardView;

    /**
     * Returns null until onCreateView has run, since the card is looked up there.
     */
    public CardView getCardView() {
        return cardView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.slidingimages_layout, container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        imageView = (ImageView) view.findViewById(R.id.image);
        String imagbeurl = getArguments().getString("image");
        String s = imagbeurl.replace("http:", "https:");
        // Load over https first, fall back to the original url on failure
        Picasso.with(getActivity()).load(s).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // The retry reads the argument again rather than s, so it uses the unmodified url
                // and shows R.drawable.test if that also fails; both inner callbacks do nothing.
                Picasso.with(getActivity()).load(getArguments().getString("image")).error(R.drawable.test).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        });


        return view;
    }

}
