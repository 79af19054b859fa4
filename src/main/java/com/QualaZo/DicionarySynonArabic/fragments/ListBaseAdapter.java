/*
 * Adapter shared by both list fragments: each row inflates R.layout.cell, and MyViewHolder keeps
 * that row's two TextViews so binding only sets text and fonts. The row count and contents come
 * from the list given to the constructor, so the fragments create a new adapter whenever they load
 * a new list.
 */
package com.QualaZo.DicionarySynonArabic.fragments;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.QualaZo.DicionarySynonArabic.R;

import java.util.List;

public class ListBaseAdapter extends RecyclerView.Adapter<ListBaseAdapter.MyViewHolder> {

    /**
     * Each ListBaseAdapter binds and counts its own list.
     */
    private List<Word> itemDetailsArrayList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * txt_word shows the Word's getWords() value and txt_result shows its meaning.
         */
        public TextView txt_word, txt_result;


        public MyViewHolder(View view) {
            super(view);
            txt_word = (TextView) view.findViewById(R.id.txtWord);
            txt_result = (TextView) view.findViewById(R.id.txtMeaning);
        }
    }


    public ListBaseAdapter(List<Word> itemDetailsArrayList) {
        // Stores the given reference as is; the rows and count follow that list.
        this.itemDetailsArrayList = itemDetailsArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cell, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Shows getWords(), while the fragments' tap handlers pass on getWord().
        holder.txt_word.setText(itemDetailsArrayList.get(position).getWords());
        holder.txt_result.setText(itemDetailsArrayList.get(position).getMeaning());

        // Both fonts are loaded from assets on every bind; createFromAsset throws if the named
        // file is missing from assets.
        Typeface typeface = Typeface.createFromAsset(holder.txt_word.getContext().getAssets(), "fonts/JF-Flat-medium.ttf");
        holder.txt_word.setTypeface(typeface);

        Typeface typefaceword = Typeface.createFromAsset(holder.txt_result.getContext().getAssets(), "fonts/arabic.ttf");
        holder.txt_result.setTypeface(typefaceword);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return itemDetailsArrayList.size();
    }
}
