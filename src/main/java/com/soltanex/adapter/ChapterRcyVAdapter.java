/*
 * Binds a RecyclerView row of chapter labels. The row whose label matches selectedChap, ignoring
 * case, shows blurLayout and every other row shows blackLayout. Tapping a blackLayout records that
 * row's label as selectedChap, asks the hosting BibleDetailActivity to scroll to that position
 * through tabSelViegprScroll, and rebinds the whole list so the earlier selection reverts. The
 * adapter keeps the selected chapter by label, while the activity receives it by position.
 */
package com.soltanex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.kannadabible.R;

import java.util.ArrayList;

public class ChapterRcyVAdapter extends RecyclerView.Adapter<ChapterRcyVAdapter.ViewHolder> {

    ArrayList<String> chapterList = new ArrayList<>();
    StringBuilder str = new StringBuilder();
    Context mcontex;String selectedChap;
   BibleDetailActivity bibleDetailActivity;


    public ChapterRcyVAdapter(Context context, ArrayList<String> chaptersrecv, String selectedChap) {

        this.chapterList = chaptersrecv;
        this.mcontex = context;
        this.selectedChap=selectedChap;
         // The context must be a BibleDetailActivity; any other Context throws ClassCastException
         // here.
         bibleDetailActivity=((BibleDetailActivity) mcontex);


    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_recv_adapter, parent, false);
            return new ViewHolder(view);

        }catch (Exception e){
            // Inflation errors are rethrown unchecked, because onCreateViewHolder may not return
            // null.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  @SuppressLint("RecyclerView") int position) {

        // Both text views receive the same label.
        holder.chapterNumTV.setText(chapterList.get(position));
        holder.chapterNumTV1.setText(chapterList.get(position));
        String selectedchap=chapterList.get(position);
        Drawable bg =ContextCompat.getDrawable(mcontex,R.drawable.round_border_blue);

        // With selectedChap "3", the row labelled "3" shows blurLayout and every other row shows
        // blackLayout.
        if(chapterList.get(position).equalsIgnoreCase(selectedChap)){
            holder.blackLayout.setVisibility(View.GONE);
            holder.blurLayout.setVisibility(View.VISIBLE);

        }else{
            holder.blackLayout.setVisibility(View.VISIBLE);
            holder.blurLayout.setVisibility(View.GONE);
        }

        // Only blackLayout gets a listener here. The position used is the one captured at bind
        // time.
        holder.blackLayout.setOnClickListener(v->{
            try {
                holder.blackLayout.setVisibility(View.GONE);
                holder.blurLayout.setVisibility(View.VISIBLE);
                // After a click, selectedChap holds the tapped chip's label, so that chip is
                // the one drawn as selected.
                selectedChap = chapterList.get(position);
                bibleDetailActivity.tabSelViegprScroll(position);
                // Rebinds every row so that the row selected before, bound while its label still
                // matched, is checked against the new selectedChap and goes back to blackLayout.
                notifyDataSetChanged();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView chapterNumTV,chapterNumTV1;
        RelativeLayout rey_Lay,blackLayout,blurLayout;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            chapterNumTV = itemView.findViewById(R.id.chapterNumTV);
            chapterNumTV1=itemView.findViewById(R.id.chapterNumTV1);
            blackLayout= itemView.findViewById(R.id.blacklayout);
            blurLayout= itemView.findViewById(R.id.bluelayout);

        }
    }
}
