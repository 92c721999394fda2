/*
 * RecyclerView adapter that lists countries with their dialling codes, can be filtered by name,
 * and tracks one selected code. The country, country_code and mobile_code resource arrays are read
 * as parallel lists, so index i in each belongs to the same country. The _copy lists keep the full
 * data, and the _changable lists hold what is displayed. The filter rebuilds all three displayed
 * lists together so they stay aligned. Tapping a row stores its code in last_selected_mobile_code
 * and redraws every row; binding checks each row whose code equals it, and getSeletedMobileCode
 * returns it.
 */
package com.galdavo.Registration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdavo.AppClass;
import com.galdavo.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.MyViewHolder> implements Filterable {

    Context context;
    /**
     * The empty-list defaults are replaced in the constructor before the adapter is used.
     */
    private List<String> country = Collections.emptyList();
    private List<String> country_copy = Collections.emptyList();
    private List<String> country_code = Collections.emptyList();
    private List<String> country_code_copy = Collections.emptyList();
    private List<String> mobile_code = Collections.emptyList();
    private List<String> mobile_code_copy = Collections.emptyList();

    /**
     * These displayed lists are what getItemCount and onBindViewHolder read. The filter swaps in
     * new lists rather than editing these ones.
     */
    private ArrayList<String> country_changable;
    private ArrayList<String> country_code_changable;
    private ArrayList<String> mobile_code_changable;


    /**
     * Compared by code, not by position, so every displayed row sharing the selected code is
     * checked.
     */
    String last_selected_mobile_code = "";
    filterdata filter;

    /**
     * The three resource arrays must have the same length and order. The filter reads the code
     * lists with the index of the country list.
     */
    public CountryCodeAdapter(Context context, String mobile) {

        this.context = context;
        last_selected_mobile_code = mobile;

        String[] country_array = context.getResources().getStringArray(R.array.country);
        country = Arrays.asList(country_array);
        country_copy = Arrays.asList(country_array);
        country_changable = new ArrayList<>(country);

        String[] country_code_array = context.getResources().getStringArray(R.array.country_code);
        country_code = Arrays.asList(country_code_array);
        country_code_copy = Arrays.asList(country_code_array);
        country_code_changable = new ArrayList<>(country_code);

        String[] mobile_code_array = context.getResources().getStringArray(R.array.mobile_code);
        mobile_code = Arrays.asList(mobile_code_array);
        mobile_code_copy = Arrays.asList(mobile_code_array);
        mobile_code_changable = new ArrayList<>(mobile_code);
    }


    /**
     * The row's views are looked up once per holder, and their light typeface is set at creation
     * rather than on each bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_CountryCodeAdapter_main;
        CheckBox cb_CountryCode_checkbox;
        TextView txt_CountryCodeAdapter_countryname;
        TextView txt_CountryCodeAdapter_mobilecode;
        ImageView img_CountryodeAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);

            ll_CountryCodeAdapter_main = itemView.findViewById(R.id.ll_CountryCodeAdapter_main);
            cb_CountryCode_checkbox = itemView.findViewById(R.id.cb_CountryCode_checkbox);
            txt_CountryCodeAdapter_countryname = itemView.findViewById(R.id.txt_CountryCodeAdapter_countryname);
            txt_CountryCodeAdapter_mobilecode = itemView.findViewById(R.id.txt_CountryCodeAdapter_mobilecode);
            img_CountryodeAdapter = itemView.findViewById(R.id.img_CountryodeAdapter);

            txt_CountryCodeAdapter_countryname.setTypeface(AppClass.typeface_roboto_light);
            txt_CountryCodeAdapter_mobilecode.setTypeface(AppClass.typeface_roboto_light);
        }
    }

    @Override
    public CountryCodeAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is not attached to the parent here; RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_country_code,viewGroup, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {

        viewHolder.cb_CountryCode_checkbox.setTag(new Integer(position));
        viewHolder.img_CountryodeAdapter.setTag(new Integer(position));

        // A row whose code is "44" shows "+44" after "- " and the country name.
        viewHolder.txt_CountryCodeAdapter_countryname.setText("- " + country_changable.get(position));
        viewHolder.txt_CountryCodeAdapter_mobilecode.setText("+" + mobile_code_changable.get(position));

        // Re-storing the same code on a match leaves the selection unchanged.
        if (last_selected_mobile_code.equals(mobile_code_changable.get(position))){
            viewHolder.cb_CountryCode_checkbox.setChecked(true);
            last_selected_mobile_code = mobile_code_changable.get(position);
        }else
            viewHolder.cb_CountryCode_checkbox.setChecked(false);

        // The click toggles this row's checkbox, stores the row's code, then redraws every row.
        // The redraw recomputes every checkbox from last_selected_mobile_code. position is the
        // index into the displayed list at bind time.
        viewHolder.ll_CountryCodeAdapter_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = view.findViewById(R.id.cb_CountryCode_checkbox);
                if (cb.isChecked()){
                    cb.setChecked(false);
                }else
                    cb.setChecked(true);

                last_selected_mobile_code = mobile_code_changable.get(position);
                notifyDataSetChanged();
            }
        });

        // Set Sellected Image Logic
        if(last_selected_mobile_code == mobile_code_changable.get(position))
            viewHolder.img_CountryodeAdapter.setVisibility(View.VISIBLE);
        else
            viewHolder.img_CountryodeAdapter.setVisibility(View.INVISIBLE);
    }


    /**
     * Returns whatever code was last stored, even when that row is currently filtered out of view.
     */
    public String getSeletedMobileCode(){
        return last_selected_mobile_code;
    }

    @Override
    public int getItemCount() {
        // Counts the displayed, filtered list, not the full copy.
        return country_changable.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and reused, so every keystroke goes through the same Filter
        // instance.
        if (filter == null)
            filter = new filterdata();
        return filter;
    }


    public class filterdata extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The visible lists are built as new lists here and handed to publishResults, which
            // swaps them in on the main thread and triggers a refresh.
            ArrayList<String> country_changable = new ArrayList<>();
            ArrayList<String> mobile_code_changable = new ArrayList<>();
            ArrayList<String> country_code_changable = new ArrayList<>();

            // An empty query restores the full lists in their original order.
            if (constraint.length() == 0){
                country_changable.addAll(country_copy);
                mobile_code_changable.addAll(mobile_code_copy);
                country_code_changable.addAll(country_code_copy);
            }else{
                for (int c = 0;  c < country_copy.size() ; c ++){
                    // The match is a case-insensitive substring of the country name; for example
                    // "NAD" matches "Canada". The same index c pulls the matching entries from the
                    // other two copies.
                    if (country_copy.get(c).toLowerCase().contains(constraint.toString().toLowerCase())){
                        country_changable.add(country_copy.get(c));
                        mobile_code_changable.add(mobile_code_copy.get(c));
                        country_code_changable.add(country_code_copy.get(c));
                    }
                }
            }


            // The three lists travel together in one array, in the order that publishResults
            // unpacks. count is the number of matching countries.
            results.values = new Object[]{country_changable, mobile_code_changable, country_code_changable};
            results.count = country_changable.size();
            return results;
        }

        protected void publishResults(CharSequence constraint, FilterResults results) {

            Object[] lists = (Object[]) results.values;
            // These assignments replace the adapter's fields; the locals of the same names in
            // performFiltering are gone by now.
            country_changable = (ArrayList<String>) lists[0];
            mobile_code_changable = (ArrayList<String>) lists[1];
            country_code_changable = (ArrayList<String>) lists[2];
            notifyDataSetChanged();
        }
    }

}
