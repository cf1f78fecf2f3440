/*
 * Shows services as colored tiles whose color and star marker come from the rows saved for each
 * item in the local service_table. getItemViewType ranks an item's isBlue, isOrange and isGreen
 * flags. onBindViewHolder paints that color first, then reads the matching service_table row and
 * repaints the tile from its select_value and select_review. Each bind also reloads every
 * service_table row into bookServiceItems through getDetail, and tapping any tile turns that
 * snapshot into a JSON payload in getJsonData that is only logged. The SqlHandler field must be
 * set before getDetail runs, and getDetail must run before getJsonData has data.
 */
package com.online.himalayan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.online.himalayan.R;
import com.online.himalayan.customItem.BookServiceItem;
import com.online.himalayan.customItem.PlateItem;
import com.online.himalayan.customItem.QuestionPlate;
import com.online.himalayan.database.SqlHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlateAdpater extends RecyclerView.Adapter<PlateAdpater.MyViewHolder> {

    private List<PlateItem> sliderItems;

    SqlHandler sqlHandler;
    ArrayList<BookServiceItem> bookServiceItems=new ArrayList<>();
    /**
     * One JSONObject per stored service row, rebuilt on every tap.
     */
    JSONObject []jsonObject;
    ArrayList<QuestionPlate>questionPlates=new ArrayList<>();
    JSONObject finalObj;
    JSONArray jsonArray;
    /**
     * Hold select_value and select_review from the last row of the most recent query; all binds
     * share them.
     */
    String mSelectValue,mSelectView;

    String jsonService;

    Context context;

    /**
     * View-type codes returned by getItemViewType and compared in onBindViewHolder.
     */
    int unChecked=0;
    int checkBlue=1;
    int checkGreen=2;
    int checkOrange=3;

    public PlateAdpater(Context context, List<PlateItem>sliderItems) {
        this.context=context;
        this.sliderItems = sliderItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false);
        return new MyViewHolder(view);
    }

    //It check the different type of Items contains in a services

    @Override
    public int getItemViewType(int position) {
        // The flags are checked in a fixed order, so an item with both isBlue and isGreen set is
        // typed blue (1), and an item with no flag set is typed 0.
        if(sliderItems.get(position).isBlue){
            return checkBlue;

        } else if(sliderItems.get(position).isOrange){

            return checkOrange;
        } else if(sliderItems.get(position).isGreen){

            return checkGreen;

        } else {

            return unChecked;

        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        PlateItem mList_item=sliderItems.get(position);
        holder.txtName.setText(mList_item.getId());


        // A new SqlHandler is built on every bind; getDetail and the query below use this field,
        // so it must be assigned first.
        sqlHandler=new SqlHandler(context);

        // Every tile does the same thing when tapped, because getDetail loads the whole table, not
        // just this row's data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                getJsonData();

            }
        });

        //Display the solid color on the specific layout

        if(getItemViewType(position)==checkBlue){

            // This color from the view type is only a default; the service_table lookup below
            // always sets the background again.
            holder.linearLayout.setBackgroundResource(R.drawable.bg_visiter_blue);
        } else if(getItemViewType(position)==checkOrange) {

            holder.linearLayout.setBackgroundResource(R.drawable.bg_unselect_orange);

        } else if(getItemViewType(position)==checkGreen) {

            holder.linearLayout.setBackgroundResource(R.drawable.bg_select_green);

        } else {

            holder.linearLayout.setBackgroundResource(R.drawable.bg_check);

        }


        // Reloads bookServiceItems from the whole table on every bind, so the tap handler works on
        // current rows.
        getDetail();

        // The item's question id is inserted directly into the SQL text and compared with
        // service_id; column names such as serivce_qty must match the table's own spelling.
        String select="SELECT serivce_qty,service_id,select_review,select_value FROM service_table WHERE service_id ="+sliderItems.get(position).getQuestionId();

        Cursor cs=sqlHandler.selectQuery(select);

        // No matching row means nothing is recorded for this service, so the tile gets the
        // bg_check look with stars hidden, whatever its view type was.
        if(cs==null || cs.getCount()==0){

            if(cs!=null){
                cs.close();
            }

            holder.linearLayout.setBackgroundResource(R.drawable.bg_check);

            holder.starLinearLayout.setVisibility(View.GONE);

        } else if(cs!=null){
            if(cs.moveToFirst()){

                // If several rows share the service_id, the loop leaves the values of the last
                // row.
                do {

                    mSelectValue=cs.getString(cs.getColumnIndex("select_value"));
                    mSelectView=cs.getString(cs.getColumnIndex("select_review"));

                    Log.i("TAG","getChildView: "+cs.getString(cs.getColumnIndex("select_value")));

                } while (cs.moveToNext());

            }

            cs.close();

            // Example: select_value "1" with select_review "0" gives green, "0" with "0" gives
            // blue, and "0" or "1" with "4" gives orange with stars; "3" or any other pair falls
            // back to bg_check. Stars show only when the review is "4" and the value is "0" or
            // "1".
            if(mSelectValue.equals("0") && mSelectView.equals("0")){

                holder.linearLayout.setBackgroundResource(R.drawable.bg_visiter_blue);

                holder.starLinearLayout.setVisibility(View.GONE);

            } else if(mSelectValue.equals("0") && mSelectView.equals("4")){

                holder.linearLayout.setBackgroundResource(R.drawable.bg_unselect_orange);

                holder.starLinearLayout.setVisibility(View.VISIBLE);

            } else if(mSelectValue.equals("1") && mSelectView.equals("4")){

                holder.linearLayout.setBackgroundResource(R.drawable.bg_unselect_orange);

                holder.starLinearLayout.setVisibility(View.VISIBLE);

            } else if(mSelectValue.equals("1") && mSelectView.equals("0")){

                holder.linearLayout.setBackgroundResource(R.drawable.bg_select_green);

                holder.starLinearLayout.setVisibility(View.GONE);

            } else if(mSelectValue.equals("3")){

                holder.linearLayout.setBackgroundResource(R.drawable.bg_check);

                holder.starLinearLayout.setVisibility(View.GONE);

            } else {

                holder.linearLayout.setBackgroundResource(R.drawable.bg_check);

                holder.starLinearLayout.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtName;
        LinearLayout linearLayout;
        LinearLayout starLinearLayout;

        public MyViewHolder(View view) {
            super(view);

            linearLayout=itemView.findViewById(R.id.layDrawble);
            txtName = itemView.findViewById(R.id.txtName);
            starLinearLayout = itemView.findViewById(R.id.layStar);
        }

    }

    //retrieve all data from the local SQLITE table -->"service_table"

    private void getDetail(){

        // A fresh list replaces the old one, so earlier results are dropped even when the query
        // returns no rows.
        bookServiceItems=new ArrayList<>();
        bookServiceItems.clear();

        String select="SELECT * FROM SERVICE_TABLE";

        Cursor cs=sqlHandler.selectQuery(select);
        if(cs!=null && cs.getCount()!=0) {

            if(cs.moveToFirst()){

                do {

                    BookServiceItem item=new BookServiceItem();

                    item.setBookId(cs.getString(cs.getColumnIndex("service_id")));

                    item.setBookName(cs.getString(cs.getColumnIndex("serivce_title")));

                    item.setBookQty(cs.getString(cs.getColumnIndex("serivce_qty")));

                    item.setCheckValue(cs.getString(cs.getColumnIndex("select_value")));

                    item.setReviewValue(cs.getString(cs.getColumnIndex("select_review")));

                    bookServiceItems.add(item);

                } while (cs.moveToNext());

            }

            cs.close();

        } else if(cs!=null){
            cs.close();
        }
    }

    //Builds a JSON object from the stored question values
    //and logs it

    private void getJsonData(){

        // Nothing is built when getDetail found no rows.
        if(bookServiceItems.size()!=0){

            jsonObject=new JSONObject[bookServiceItems.size()];

            jsonArray=new JSONArray();

            for (int j=0;j<bookServiceItems.size();j++) {

                jsonObject[j]=new JSONObject();
                
                try {
                    jsonObject[j].put("Question::",bookServiceItems.get(j).getBookId());

                    jsonObject[j].put("Value::",bookServiceItems.get(j).getCheckValue());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                jsonArray.put(jsonObject[j]);

                // finalObj is rebuilt on every pass around the growing jsonArray, so one log line
                // appears per row. With 3 rows the logs show 1, 2 and then 3 entries, and only the
                // last holds every row.
                finalObj=new JSONObject();

                try {
                    // e_id and s_id are fixed strings and do not come from the rows.
                    finalObj.put("e_id","12");
                    finalObj.put("s_id","121");
                    finalObj.put("QuestionsAnswers",jsonArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("jsonService Adapter: ","jsonService Adapter: "+finalObj.toString());

            }


        }



    }
}
