/*
 * Shows a price-range slider and a paged list of product categories, each with nested
 * subcategories, and returns the user's choices to the screen that opened it. onCreate loads page
 * 1 through callcategorylistservice. The scroll listener asks for later pages as the last visible
 * row nears loadThreshold, and each successful response adds to the shared categories list that
 * ProductCategoryAdapter displays. Tick state is kept on the CategoriesBean and SubcategoriesBean
 * objects, not on the views, so the apply button and the clear menu item read or reset the beans
 * directly. Apply returns the price bounds and comma-joined ids with RESULT_OK and closes the
 * screen.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.ProductCategoryResponse;
import valvovik.app.com.valvovik.Response.ProductCategoryResponse.CategoriesBean;
import valvovik.app.com.valvovik.Utils.Myfunctions;
import valvovik.app.com.valvovik.Utils.priceseekbar.RangeSeekBar;
import valvovik.app.com.valvovik.authentication.LoginActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductFilter extends AppCompatActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * True from the moment a scroll-triggered page request is decided until one of the request
     * callbacks clears it.
     */
    boolean loading;
    @BindView(R.id.apply_lay)
    LinearLayout apply_lay;
    @BindView(R.id.apply_button)
   Button apply_button;
    RangeSeekBar priceRange;
    @BindView(R.id.no_data)
    TextView no_data;
    Dialog progressDialog;
    String authToken;
    /**
     * Total page count taken from the latest successful response and compared with currentPage
     * before another page is requested.
     */
    Integer totalPages;
    /**
     * Page number sent with each request. It is raised before a scroll fetch, lowered again when
     * that fetch fails, and replaced by the server's page number on success.
     */
    Integer currentPage = 1;
    LinearLayoutManager layoutManager;
    ProductCategoryAdapter categoryAdapter;
    /**
     * Starts at 10 and rises by 10 for each page requested. With 10, the fetch fires once row
     * index 9 is the last visible row (9+2=11>10), while index 8 gives 10 and does not fire.
     */
    int loadThreshold=10;
    /**
     * The adapter keeps this same list instance, so clear and addAll here are shown after
     * notifyDataSetChanged without passing the list again.
     */
    ArrayList<CategoriesBean> categories = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_filter);
        ButterKnife.bind(this);
        // priceRange has no @BindView, so it is looked up by hand after binding.
        priceRange=(RangeSeekBar)findViewById(R.id.price_range);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run before callcategorylistservice, which shows progressDialog straight away.
        progress_alert();
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(layoutManager);
        // Token from shared preferences, sent with every category request; it is an empty string
        // when none is saved.
        authToken= Myfunctions.getSharedpreference(this,"token","");
        // currentPage is still 1 here, so this loads the first page.
        callcategorylistservice("");
        scrollFunction();
        // A "flag" extra of "1" gives a default range of 0–100000, and any other value gives
        // 0–5000. The clear menu item restores the same defaults.
        if (getIntent().getStringExtra("flag").equals("1")) {
            priceRange.setSelectedMinValue(0);
            priceRange.setSelectedMaxValue(100000);
        } else {
            priceRange.setSelectedMinValue(0);
            priceRange.setSelectedMaxValue(5000);
        }
        apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("price max",String.valueOf(priceRange.getSelectedMaxValue()));
                Log.e("price min",String.valueOf(priceRange.getSelectedMinValue()));
                // Both id strings are built comma-joined; for example, ticked categories with ids
                // 3 and 7 give "3,7". Each string stays empty when nothing is ticked.
                String array_productid = "";
                String subcat_array="";
                for (int a = 0; a < categories.size(); a++) {
                    if (categories.get(a).isChecked())
                    {
                        // The first id is written without a leading comma.
                        if (array_productid.equals("")) {
                            array_productid = categories.get(a).getId();
                        }
                        else {
                            array_productid = array_productid +","+categories.get(a).getId() ;
                        }
                    }
                    // Subcategories are scanned under every category, whether or not the parent
                    // category is ticked.
                    for(int b=0;b<categories.get(a).getSubcategories().size();b++)
                    {
                        if(categories.get(a).getSubcategories().get(b).isSubcat_checked())
                        {
                            if (subcat_array.equals("")) {
                                subcat_array=categories.get(a).getSubcategories().get(b).getSubcatId();
                            } else {
                                subcat_array= subcat_array+","+ categories.get(a).getSubcategories().get(b).getSubcatId();
                            }

                        }
                    }

                }

                // Prices are sent as strings, and the caller receives this intent through its
                // activity result.
                Intent data = new Intent();
                data.putExtra("price_min",String.valueOf(priceRange.getSelectedMinValue()));
                data.putExtra("price_max",String.valueOf(priceRange.getSelectedMaxValue()));
                data.putExtra("price_filter_prud_id",array_productid );
                data.putExtra("price_filter_sub_prud_id",subcat_array );
                setResult(RESULT_OK,data);
                finish();
                Log.e("array peoduct", array_productid);
                Log.e("array sub cat", subcat_array);
            }
        });
        // Any slider move shows the apply bar; the clear menu item hides it again.
        priceRange.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
                apply_lay.setVisibility(View.VISIBLE);
            }
        });

    }
    private void scrollFunction() {
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Index of the last row currently on screen, compared with loadThreshold to decide
                // whether to fetch.
                int position = ProductFilter.this.layoutManager.findLastVisibleItemPosition();
                Log.e("last_seen_position", position + "  " + loadThreshold);
                // The loading flag blocks repeat requests from further scroll events. It is set
                // here and cleared when the request ends.
                if (!loading&&position+2>loadThreshold ) {
                    Log.e("last_seen_position", "pagenumber" + position+ "  " + loadThreshold);
                    loading = true;
                    // When no pages remain, no request is made and loading stays true, so later
                    // scroll events make no further requests.
                    if (recyclerView != null&&totalPages>currentPage ) {
                        {
                            currentPage++;
                            Log.e("pagenumber", currentPage + "  " + loadThreshold);
                            callcategorylistservice("");
                            // The callbacks take this 10 back off if the page fails to load.
                            loadThreshold += 10;

                        }
                    }
                }
            }
        });
    }
    /**
     * Shows the modal progress dialog and asks for page currentPage with authToken. Retrofit's
     * enqueue delivers the result to these callbacks on the main thread, where the views are
     * updated.
     */
    private void callcategorylistservice(String search_query) {
        progressDialog.show();
        Call<ProductCategoryResponse> call = Myfunctions.getApi().productcategories_list(authToken,currentPage);
        call.enqueue(new Callback<ProductCategoryResponse>() {
            @Override
            public void onResponse(Call<ProductCategoryResponse> call, Response<ProductCategoryResponse> response) {
                // A missing body on a page after the first rolls back the page number and
                // threshold, so scrolling can ask for that page again.
                if (response.body() == null && currentPage > 1) {
                    currentPage--;
                    loadThreshold -= 10;
                }
                // The dialog is dismissed and loading is cleared for every response, before the
                // status is read.
                progressDialog.dismiss();
                loading = false;
                // Any exception while reading the body, including a null body, is caught, printed
                // and told to the user.
                try {
                if (response.body().getStatus() == 1)
                {
                    // Page 1 replaces the list; later pages are added to its end.
                    if (currentPage== 1) {
                        ProductFilter.this.categories.clear();
                    }
                    // The server's page number and page total replace the local values.
                    currentPage=response.body().getCurrentpageno();
                    totalPages=response.body().getTotalpages();
                    ProductFilter.this.categories.addAll(response.body().getCategories());
                    // The adapter is created once, on the first successful response, and only then
                    // is the entrance animation played.
                    if (categoryAdapter == null)
                    {
                        categoryAdapter = new ProductCategoryAdapter(ProductFilter.this,ProductFilter.this.categories);
                        recycler_view.setAdapter(categoryAdapter);
                        animation();
                        categoryAdapter.notifyDataSetChanged();
                    }
                    else {
                        categoryAdapter.notifyDataSetChanged();
                    }

                }
                else if(response.body().getStatus()==0)
                {
                    // Status 0 shows the no-data text and an alert carrying the server's message.
                    no_data.setVisibility(View.VISIBLE);
                    Myfunctions.alert_list_nodata(ProductFilter.this,response.body().getMsg());
                }
                else if(response.body().getStatus()==-1)
                {
                    // Status -1 clears the saved token and opens LoginActivity on a fresh task
                    // with the old stack cleared. The message toast still shows afterwards.
                    try {
                        Myfunctions.setSharedpreference(ProductFilter.this, "token", "");
                        Intent i = new Intent(ProductFilter.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                    catch(Exception c)
                    {

                    }
                    Toast.makeText(ProductFilter.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                }
                else {
                    // Any other status only shows the server's message.
                    Toast.makeText(ProductFilter.this,response.body().getMsg(),Toast.LENGTH_LONG).show();
                }
                }
                catch(Exception e)
                {
                    System.out.println("MainActivity"+e);
                    Toast.makeText(ProductFilter.this,"Unable to load categories",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ProductCategoryResponse> call, Throwable t) {
                progressDialog.dismiss();
                loading = false;
                // A failed request beyond page 1 rolls back the page number and threshold, the
                // same way a missing body does.
                if (currentPage > 1) {
                    currentPage--;
                    loadThreshold -= 10;
                }
                t.printStackTrace();
            }
        });

    }

    /**
     * Loads the layout_up_to_down animation and schedules it for the list's next layout pass. It
     * is called only when the adapter is first attached.
     */
    public void animation() {
        LayoutAnimationController controllerScene = AnimationUtils.loadLayoutAnimation(ProductFilter.this,R.anim.layout_up_to_down);
        recycler_view.setLayoutAnimation(controllerScene);
        categoryAdapter.notifyDataSetChanged();
        recycler_view.scheduleLayoutAnimation();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.category_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clear hides the apply bar, restores the default slider range, and unticks every category
        // and subcategory bean. It does not close the screen or return a result.
        if(id==R.id.clear)
        {
            apply_lay.setVisibility(View.GONE);
            if (getIntent().getStringExtra("flag").equals("1")) {
                priceRange.setSelectedMinValue(0);
                priceRange.setSelectedMaxValue(100000);
            } else {
                priceRange.setSelectedMinValue(0);
                priceRange.setSelectedMaxValue(5000);
            }
            for (CategoriesBean cat : categories) {
                cat.setChecked(false);
                for (ProductCategoryResponse.CategoriesBean.SubcategoriesBean b : cat.getSubcategories()) {
                    b.setSubcat_checked(false);
                }
            }
            if (categoryAdapter != null) {
                categoryAdapter.notifyDataSetChanged();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    /**
     * Binds each category row to its name, its checkbox, and a nested list of its subcategories.
     */
    public class ProductCategoryAdapter extends RecyclerView.Adapter<ProductCategoryAdapter.ViewHolder> {
        ArrayList<CategoriesBean> categories = new ArrayList<>();
        Context context;
        public  class ViewHolder extends RecyclerView.ViewHolder
        {

            TextView categoryText;
            CheckBox selectBox;
            LinearLayoutManager subLayoutManager;
            RecyclerView subRecycler;
            public ViewHolder(View itemView) {
                super(itemView);
                categoryText=(TextView)itemView.findViewById(R.id.category);
                selectBox=(CheckBox)itemView.findViewById(R.id.select);
                subRecycler=(RecyclerView)itemView.findViewById(R.id.recycler_view);

            }
        }

        public ProductCategoryAdapter(Context context, ArrayList<CategoriesBean> categories) {
            this.context=context;
            this.categories = categories;
        }

        @Override
        public int getItemCount() {
            return categories != null ? categories.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The bean is captured so the row's listeners write tick state to the item shown at
            // bind time.
            final CategoriesBean data = categories.get(position);

            String category_name = data.getCategoryName();
            // The first letter is upper-cased, then commas are removed; for example, "valves,"
            // becomes "Valves".
            category_name = Character.toUpperCase(category_name.charAt(0)) + category_name.substring(1);
            holder.categoryText.setText(category_name.replace(",", ""));
            holder.categoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the name toggles both the checkbox and the bean. setChecked also
                    // fires the checkbox listener, which writes the same value again.
                    if (holder.selectBox.isChecked()) {
                        apply_lay.setVisibility(View.VISIBLE);
                        holder.selectBox.setChecked(false);
                        data.setChecked(false);


                    } else {
                        apply_lay.setVisibility(View.VISIBLE);
                        holder.selectBox.setChecked(true);
                        data.setChecked(true);
                    }
                }
            });
            // drop the listener of a recycled row so it does not change the previous item
            holder.selectBox.setOnCheckedChangeListener(null);
            // Restores the tick from the bean while no listener is attached, so restoring it does
            // not mark the apply bar visible.
            if (categories.get(position).isChecked()) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
            holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Setting the state it already has does not fire this listener again, because
                    // CompoundButton only notifies on a change.
                    holder.selectBox.setChecked(b);
                    data.setChecked(b);
                    apply_lay.setVisibility(View.VISIBLE);

                }
            });

            // A new layout manager and adapter are built on every bind. Subcategory ticks survive
            // recycling because they live on the beans.
            holder.subLayoutManager=new LinearLayoutManager(ProductFilter.this);
            holder.subLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.subRecycler.setHasFixedSize(true);
            holder.subRecycler.setLayoutManager(holder.subLayoutManager);
            if(!data.getSubcategories().isEmpty())
            {
                holder.subRecycler.setVisibility(View.VISIBLE);
                ProductSubCategoryAdapter adapter=new ProductSubCategoryAdapter(context,data.getSubcategories());
                holder.subRecycler.setAdapter(adapter);
            }
            else
            {
                holder.subRecycler.setVisibility(View.GONE);
                // The adapter is removed so a recycled row does not keep showing the previous
                // category's subcategories.
                holder.subRecycler.setAdapter(null);
            }


        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_adapter, parent, false);
            return new ViewHolder(v);

        }

    }
    /**
     * Same row pattern as the category adapter, applied to one category's subcategory beans and
     * their subcat_checked flag.
     */
    public class ProductSubCategoryAdapter extends RecyclerView.Adapter<ProductSubCategoryAdapter.ViewHolder> {
        ArrayList<ProductCategoryResponse.CategoriesBean.SubcategoriesBean> subcategories = new ArrayList<>();

        public  class ViewHolder extends RecyclerView.ViewHolder
        {

            TextView categoryText;
            CheckBox selectBox;
            public ViewHolder(View itemView) {
                super(itemView);
                categoryText=(TextView)itemView.findViewById(R.id.category);
                selectBox=(CheckBox)itemView.findViewById(R.id.select);

            }
        }

        public ProductSubCategoryAdapter(Context context, ArrayList<ProductCategoryResponse.CategoriesBean.SubcategoriesBean> subcategories) {
            this.subcategories = subcategories;
        }

        @Override
        public int getItemCount() {
            return subcategories != null ? subcategories.size() : 0;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final ProductCategoryResponse.CategoriesBean.SubcategoriesBean data = subcategories.get(position);

            String category_name = data.getSubcatName();
            // Only commas are removed here; unlike category names, the first letter is not
            // capitalised.
            holder.categoryText.setText(category_name.replace(",", ""));
            holder.categoryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.selectBox.isChecked()) {
                        apply_lay.setVisibility(View.VISIBLE);
                        holder.selectBox.setChecked(false);
                        data.setSubcat_checked(false);


                    } else {
                        apply_lay.setVisibility(View.VISIBLE);
                        holder.selectBox.setChecked(true);
                        data.setSubcat_checked(true);
                    }
                }
            });
            // drop the listener of a recycled row so it does not change the previous item
            holder.selectBox.setOnCheckedChangeListener(null);
            if (data.isSubcat_checked()) {
                holder.selectBox.setChecked(true);
            } else {
                holder.selectBox.setChecked(false);
            }
            holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    holder.selectBox.setChecked(b);
                    data.setSubcat_checked(b);
                    apply_lay.setVisibility(View.VISIBLE);

                }
            });





        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_list_adapter, parent, false);
            return new ViewHolder(v);

        }

    }
    /**
     * Builds the progress dialog once. It cannot be dismissed by back or by an outside tap, so it
     * stays until a request callback dismisses it.
     */
    public void progress_alert() {
        LayoutInflater layoutInflater
                = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.progress_alert_dialog, null);
        progressDialog=new Dialog(this, R.style.bottomSheet);
        progressDialog.setContentView(popupView);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

    }
}
