/*
 * Shows the available operators as rows of name and image, and hands a tapped operator on to the
 * circle selection screen. The operator list is kept in a static field, so every instance of this
 * adapter reads and replaces the same list, whether through the constructor or setDataList. A tap
 * stores the operator's name and id in shared preferences and opens the circle list with the same
 * values in a bundle. It then finishes the operator screen through its static reference, so that
 * reference must be set before any row is tapped.
 */
package valvovik.app.com.valvovik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.Operators;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.CirclePrepaidList;
import valvovik.app.com.valvovik.SubActivitiesRechargePrepaid.SelectOperator;
import valvovik.app.com.valvovik.Utils.Myfunctions;

/****************************************************************************************************************************************************************************************************************************************************************
 * ******************************************************************************************************************************************************************************************************************************************************
 * THIS IS SELECT OPERATOR ADAPTER CLASS WHICH ONLY BINDS THE VIEW WITH ITS MODELS AND RENDERS IT ON SELECT OPERATOR ACTIVITY
 * **********************************************************************************************************************************************************************************************************************************************
 ************************************************************************************************************************************************************************************************************************************************/

public class SelectOperatorAdapter extends RecyclerView.Adapter<SelectOperatorAdapter.ViewHolder> {
    /**
     * Static, so it outlives the adapter and is shared by all instances; the latest constructor or
     * setDataList call wins.
     */
    static List<Operators.operators> operatorList ;

    public static CountDownTimer cTimer = null;
    public static String receiver_id;
    public static Integer chattype;
    public static boolean reqSentSuccess;
    public static int counter;
    public static String chatid;
    public Activity activity_po;
    RecyclerView recyclerView;
    private Context context;

    public SelectOperatorAdapter(Context context, List<Operators.operators> operators) {
        this.context = context;
        SelectOperatorAdapter.operatorList = new ArrayList<>();
        SelectOperatorAdapter.operatorList = operators;
    }



    @Override
    public int getItemCount() {
        return operatorList.size();
    }

    public void setDataList(List<Operators.operators> data) {
        // Only swaps the reference; no notify call is made here, so the rows on screen change only
        // when the caller triggers a redraw.
        SelectOperatorAdapter.operatorList=data;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {//this method will bind the view to your created viewholder
        final Operators.operators operators = operatorList.get(position);

        holder.mvName.setText(Myfunctions.capitalize(operators.getName()));

        // The image address is a fixed store prefix joined with the operator's image path; Picasso
        // loads it off the main thread into the row image.
        Picasso.with(context).load("https://store.example/" + operators.getImg_path()).into(holder.imageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                /******
                 * USER CAN SELECT ANY OPERATOR THAT WILL BE SET IN SHARED PREFERENCE
                 * *****/
                Log.e("clicked", (operators.getName() + operators.getOperator_id()));
                // The choice is saved under "operator_name" and "operators_id" using the
                // application context, so it persists after this screen is finished.
                Myfunctions.setSharedpreference(context.getApplicationContext(), "operator_name", operators.getName());
                Myfunctions.setSharedpreference(context.getApplicationContext(), "operators_id", operators.getOperator_id());
                Intent intent = new Intent(context, CirclePrepaidList.class);
                // Android requires NEW_TASK when startActivity is called from a context that is
                // not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle bundle = new Bundle();
                bundle.putString("name", operators.getName());
                bundle.putString("id", operators.getOperator_id());
                intent.putExtras(bundle);
                context.startActivity(intent);
                // The operator screen is closed once the circle list is launched; operatorActivity
                // must be non-null here.
                SelectOperator.operatorActivity.finish();
            }
        });

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//this method will create the Viewholder that hold the views of list item row..its like what u did in baseAdaper-r inside getView()
        // findViewById checks the parent itself before its children, so this is the parent when
        // its id is listOperator, otherwise a matching descendant or null.
        recyclerView = (RecyclerView) parent.findViewById(R.id.listOperator);
        View row = LayoutInflater.from(context).inflate(R.layout.select_operator_adapter, parent, false);
        return new ViewHolder(row);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {// inner class to hold row views
        public TextView mvName;
        public ImageView imageView;

        public ViewHolder(View itemView) {//id bindings goes hear
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.mvImage);
            mvName = (TextView) itemView.findViewById(R.id.mvName);
        }
    }


}
