/*
 * Shows promotional offers as an image slider loaded from the server. onCreate sets up the toolbar
 * and a blocking progress dialog and reads the saved token, then calls callstateservice. That
 * method shows the dialog and requests offers with the token; on reply it adds one text slide per
 * offer and sets the slider's transition, indicator and 5000 ms duration. The status field picks
 * the branch: 1 fills the slider, 0 shows a no-data alert, -1 clears the token and opens login,
 * and any other value toasts the server message. The slider and page callbacks have empty bodies.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.KansasOfferResponse;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KansasOffers extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener
{
    private SliderLayout mDemoSlider;
    Dialog progressDialog;
    String token;
    ArrayList<KansasOfferResponse.OfferDetailsBean> newsList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kansas_offers);
        ButterKnife.bind(this);
        Toolbar toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // progress_alert must run before callstateservice, because that call shows progressDialog
        // and would fail on a null field.
        progress_alert();
        mDemoSlider = findViewById(R.id.slider);
        token=Myfunctions.getSharedpreference(KansasOffers.this,"token","");
        callstateservice();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void callstateservice()
    {
        progressDialog.show();
        Myfunctions.getApi().getkansasoffers(token).enqueue(new Callback<KansasOfferResponse>() {
            @Override
            public void onResponse(Call<KansasOfferResponse> call, Response<KansasOfferResponse> response)
            {
                // The dialog is dismissed first, so every branch below, including the error catch,
                // leaves no spinner on screen; the later dismiss calls only repeat this.
                progressDialog.dismiss();
                try
                {
                    // A null body, which Retrofit gives for non-success HTTP codes, raises an
                    // exception here that the outer catch turns into the load-failure toast.
                    if (response.body().getStatus() == 1)
                    {
                        for(KansasOfferResponse.OfferDetailsBean bean:response.body().getOfferDetails())
                        {
                            final TextSliderView textSliderView = new TextSliderView(KansasOffers.this);
                            textSliderView
                                    .description(bean.getOfferTitle())
                                    .setScaleType(BaseSliderView.ScaleType.Fit)
                                    .image("https://media.example/"+bean.getOfferImage())
                                    .setOnSliderClickListener(KansasOffers.this);
                            // The offer title is also stored in the slide's bundle under the key
                            // extra, so it travels with the slide and can be read back through
                            // slider.getBundle() in onSliderClick.
                            textSliderView.bundle(new Bundle());
                            textSliderView.getBundle()
                                    .putString("extra", bean.getOfferTitle());
                            mDemoSlider.addSlider(textSliderView);
                        }
                          // Transformer, indicator, animation and page listener are set only in
                          // the success branch, once all slides have been added.
                          mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
                        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
                        mDemoSlider.setDuration(5000);
                        mDemoSlider.addOnPageChangeListener(KansasOffers.this);
                    }
                    else if (response.body().getStatus()==0)
                    {
                        progressDialog.dismiss();
                        Myfunctions.alert_list_nodata(KansasOffers.this, response.body().getMsg());
                    }

                    else if (response.body().getStatus() == -1)
                    {
                        try
                        {
                            Myfunctions.setSharedpreference(KansasOffers.this,"token","");
                            // These flags start login in a fresh task and clear the existing back
                            // stack, so back cannot return to this screen after the token is
                            // wiped.
                            startActivity(new Intent(KansasOffers.this, LoginActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                        } catch (Exception e) {

                        }
                        // The toast still shows if launching login threw, since the inner catch
                        // swallows that failure.
                        Toast.makeText(KansasOffers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(KansasOffers.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e)
                {
                    progressDialog.dismiss();
                    System.out.println("MainActivity" + e);
                    Toast.makeText(KansasOffers.this, "Unable to load offers", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<KansasOfferResponse> call, Throwable t)
            {
                // On a network failure the dialog is dismissed and the trace printed; the slider
                // stays empty and the user gets no message.
                progressDialog.dismiss();
                t.printStackTrace();
            }
        });
    }
    /**
     * Builds the dialog that callstateservice shows. It cannot be cancelled by back or by outside
     * taps, so it stays up until a callback dismisses it.
     */
    public void progress_alert()
    {
        LayoutInflater factory = (LayoutInflater) this.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View view = factory.inflate(R.layout.progress_alert_dialog, null);

        progressDialog = new Dialog(KansasOffers.this,
                R.style.bottomSheet);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }
}
