/*
 * Displays one product image in a card using a TouchImageView, taking the url from the arguments
 * set by getInstance. onCreateView first loads the https form of the url with Picasso and, only
 * when that fails, retries the url as stored. If the retry fails too, it shows R.drawable.test. It
 * differs from CardFragment only in its layout and image view type.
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

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Utils.TouchImageView;

public class ProductCardFragment extends Fragment {
    TouchImageView imageView;

    // Creates the fragment with its position and image url arguments
    public static Fragment getInstance(int position, String imgpath) {
        Fragment f = new ProductCardFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("image", imgpath);
        f.setArguments(args);
        return f;
    }

    private CardView cardView;

    /**
     * Null until onCreateView has assigned it.
     */
    public CardView getCardView() {
        return cardView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_card_layout, container, false);
        cardView = (CardView) view.findViewById(R.id.cardView);
        imageView = (TouchImageView) view.findViewById(R.id.image);
        // getArguments is not null-checked, so the fragment must come from getInstance or from
        // another caller that sets the "image" string.
        String imagbeurl = getArguments().getString("image");
        String s = imagbeurl.replace("http:", "https:");
        // Load over https first, fall back to the original url on failure
        Picasso.with(getActivity()).load(s).into(imageView, new Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // Reading the argument again sends the retry to the original url; its success and
                // error callbacks both do nothing.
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
