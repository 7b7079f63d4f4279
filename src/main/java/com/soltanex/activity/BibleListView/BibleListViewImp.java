/*
 * Acts as the presenter behind the BibleListView activity. It recolours the old and new testament
 * tabs and fills the activity's list adapter and view pager with book name arrays and per-book
 * counts. It saves the last chosen testament and book to default shared preferences and opens
 * BibleDetailActivity for a chosen book. Every detail launch first goes through setPreference
 * unless the testament flag is 5, then builds a string book index from the flag and position, and
 * starts the detail screen with request code 1.
 */
package com.soltanex.activity.BibleListView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.adapter.BibleListviewAdapter;
import com.soltanex.adapter.BibleListviewViewPagerAdapter;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class BibleListViewImp implements BibleListViewInf {

    /**
     * The owning activity. This class reads and writes its fields lIntflag, lIntPos, lIntsPos,
     * m_adapter and viewPager directly.
     */
    BibleListView bibleListView;
    Context context;
    SecBibleListViewInf secBibleListViewInf;


    /**
     * All three fields point to the same object, so the activity passed in must be both a Context
     * and a SecBibleListViewInf.
     */
    public BibleListViewImp(BibleListView bibleListView){
        this.bibleListView=bibleListView;
        context=bibleListView;
        secBibleListViewInf=bibleListView;
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public void showAd(String strBannerID, String strNativeId){
    }




    /**
     * Asks the activity to load the old testament, then marks tvOld as the selected tab (white on
     * text_blue) and tvNew as unselected (text_blue on text_bg) before refreshing ads. Any
     * exception is printed and swallowed, so a failure part way can leave the tabs half
     * recoloured.
     */
    public void oldList(TextView tvNew,TextView tvOld)
    {
        try
        {
            secBibleListViewInf.old_testament();
            tvOld.setTextColor(ContextCompat.getColor(bibleListView,R.color.white));
            tvOld.setBackgroundColor(ContextCompat.getColor(bibleListView,R.color.text_blue));
            tvNew.setTextColor(ContextCompat.getColor(bibleListView,R.color.text_blue));
            tvNew.setBackgroundColor(ContextCompat.getColor(bibleListView,R.color.text_bg));
            bibleListView.RefreshAds();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    /**
     * Does the same as oldList for the new testament, with the colours swapped. Unlike oldList it
     * has no try block, so exceptions reach the caller. flag decides whether a pending detail
     * launch uses FLAG_ACTIVITY_CLEAR_TOP.
     */
    public void newList(TextView tvNew,TextView tvOld,boolean flag)
    {
        new_testament(flag);
        tvNew.setTextColor(ContextCompat.getColor(bibleListView,R.color.white));
        tvNew.setBackgroundColor(ContextCompat.getColor(bibleListView,R.color.text_blue));
        tvOld.setTextColor(ContextCompat.getColor(bibleListView,R.color.text_blue));
        tvOld.setBackgroundColor(ContextCompat.getColor(bibleListView,R.color.text_bg));
        bibleListView.RefreshAds();
    }

    /**
     * Installs a fresh list adapter on the activity, using the new testament name array for both
     * name arguments, the fixed counts in chapternum, and the current lIntflag. If the activity
     * holds a pending position (lIntPos not -1), that book opens first. lIntflag becomes 1 only
     * afterwards, so both the adapter and that launch see the value in force before this call.
     */
    private void new_testament(boolean flag)
    {
        String[] chapternum = {"28","16","24","21","28","16","16","13","6","6","4","4","5","3","6","4","3","1","13","5","5","3","5","1","1","1","22"};
        String[] lBookNames = context.getResources().getStringArray(R.array.new_testament_num);
        String[] lArrNames = context.getResources().getStringArray(R.array.new_testament_num);
        bibleListView.m_adapter = new BibleListviewAdapter(context, R.layout.rowlayout, lBookNames,lArrNames,bibleListView.lIntflag,chapternum);
        if(bibleListView.lIntPos!=-1)
        {
            callDetailPage(bibleListView.lIntPos, bibleListView.lIntsPos, flag);
        }
        bibleListView.lIntflag = 1;
    }

    /**
     * Opens the book at position from a fragment's activity and sends 0 under "Bspos".
     */
    public void ShowBook(FragmentActivity fragmentActivity,int position)
    {
        callDetailPageFragment(fragmentActivity, position,0);
    }

    /**
     * Sets the title text for testament mode flag (0 old, 1 new, 2 both); mode 1 also recolours
     * the tabs, and -1 does nothing. When lIntPos is not -1 that book opens, with lIntsPos saved
     * and sent alongside. When flag1 is true this activity then finishes, so the detail screen
     * replaces the list.
     */
    public void Listviewitems(int flag,TextView tv_testament,String[] lstChk,int IndexValue, boolean flag1
            ,TextView tvNew,TextView tvOld, int lIntPos, int lIntsPos,String[] chapternum)
    {
        try
        {
            TextView mOTitletv = (TextView) tv_testament.findViewById(R.id.l_title);
            if(flag!=-1)
            {
                if (flag == 0) // old testament
                {
                    mOTitletv.setText("\u0cac\u0cc6\u0cd6\u0cac\u0cb2\u0ccd");
                    mOTitletv.setTextColor(ContextCompat.getColor(context,R.color.text_blue));
                    String[] lArrNames = context.getResources().getStringArray(R.array.old_testament_num);
                    String[] lBookNames = context.getResources().getStringArray(R.array.old_testament_num);
                    if(lIntPos!=-1)
                        callDetailPage(lIntPos, lIntsPos, flag1);
                    if(flag1)
                    {
                        bibleListView.finish();
                        return;
                    }
                } else if (flag == 1) // new testament
                {
                    mOTitletv.setText("\u0cac\u0cc6\u0cd6\u0cac\u0cb2\u0ccd");
                    String[] lArrNames = context.getResources().getStringArray(R.array.new_testament_num);
                    String[] lBookNames = context.getResources().getStringArray(R.array.new_testament_num);
                    tvNew.setTextColor(ContextCompat.getColor(context,R.color.white));
                    tvNew.setBackgroundColor(ContextCompat.getColor(context,R.color.text_blue));
                    tvOld.setTextColor(ContextCompat.getColor(context,R.color.text_blue));
                    tvOld.setBackgroundColor(ContextCompat.getColor(context,R.color.text_bg));
                    if(lIntPos!=-1)
                        callDetailPage(lIntPos, lIntsPos, flag1);
                    if(flag1)
                    {
                        bibleListView.finish();
                        return;
                    }
                } else if (flag == 2) // both testaments
                {
                    // Joins the old then new testament arrays; for example, 3 and 2 entries give
                    // 5, with the second array starting at index 3.
                    String[] str1 = context.getResources().getStringArray(R.array.old_testament_num);
                    String[] str2 = context.getResources().getStringArray(R.array.new_testament_num);
                    String[] total = new String[str1.length+str2.length];
                    System.arraycopy(str1, 0, total, 0, str1.length);
                    System.arraycopy(str2, 0, total, str1.length, str2.length);
                    mOTitletv.setText("\u0cac\u0cc6\u0cd6\u0cac\u0cb2\u0ccd");
                    String[] lArrNames = context.getResources().getStringArray(R.array.old_testament_num);
                    String[] str4 = context.getResources().getStringArray(R.array.new_testament_num);
                    String[] total1 = new String[lArrNames.length+str4.length];
                    System.arraycopy(lArrNames, 0, total1, 0, lArrNames.length);
                    System.arraycopy(str4, 0, total1, lArrNames.length, str4.length);
                    if(lIntPos!=-1)
                        callDetailPage(lIntPos, lIntsPos, flag1);
                    // There is no return here as in the other branches, but nothing follows, so
                    // the effect is the same.
                    if(flag1)
                        bibleListView.finish();
                }
            }

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the testament flag, book position and third value under "bibleflag", "biblepos" and
     * "biblespos". commit() writes synchronously on the calling thread, and any failure is
     * silently ignored.
     */
    public void setPreference(int bibleFlag,int biblePos,int bibleSPos)
    {
        try
        {
            SharedPreferences sPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = sPrefs.edit();
            edit.putInt("bibleflag",bibleFlag);
            edit.putInt("biblepos",biblePos);
            edit.putInt("biblespos",bibleSPos);
            edit.commit();
        }catch(Exception ex){}

    }

    /**
     * Picks the list background from the shared MiddlewareInterface.Font_color: 1 gives black, 0
     * gives white, and any other value gives default_bg.
     */
    public void changeDayAndNight(LinearLayout ll_bookslist)
    {
        if(MiddlewareInterface.Font_color==1)
            ll_bookslist.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
        else  if(MiddlewareInterface.Font_color==0)
            ll_bookslist.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        else
            ll_bookslist.setBackgroundColor(ContextCompat.getColor(context,R.color.default_bg));

    }

    /**
     * Builds a view pager adapter carrying both testaments (old names and counts in str2/str1, new
     * names and counts in lBookNames/str3), tagged "old_testament" with page pos, and installs it
     * on the activity's viewPager. A pending lIntPos then opens the detail screen, using the
     * activity's lIntsPos field for the third value.
     */
    public void old_testament(FragmentManager supportFragmentManager, int pos, int lIntPos, int lIntsPos, boolean flag)
    {
        try
        {
            // Fixed per-book counts passed to the adapter with the old testament names; the new
            // testament counts are in str3.
            String[] str1 = {"50","40","27","36","34","24","21","4","31","24","22","25","29","36","10","13","10","42","150","31","12","8","66","52","5","48","12","14","3","9","1","4","7","3","3","3","2","14","4"};
            String[] str2 = context.getResources().getStringArray(R.array.old_testament_num);
            String[] lArrNames = context.getResources().getStringArray(R.array.old_testament_num);
            String[] str3 = {"28","16","24","21","28","16","16","13","6","6","4","4","5","3","6","4","3","1","13","5","5","3","5","1","1","1","22"};
            String[] lBookNames = context.getResources().getStringArray(R.array.new_testament_num);
            String[] lBookNamesv = context.getResources().getStringArray(R.array.new_testament_num);

            BibleListviewViewPagerAdapter mPagerAdapter = new BibleListviewViewPagerAdapter(supportFragmentManager,context,R.layout.rowlayout,str2,lArrNames,pos,str1,lBookNames,lBookNamesv,str3,"old_testament");
            bibleListView.viewPager.setAdapter(mPagerAdapter);

            if(lIntPos!=-1)
                callDetailPage(lIntPos, bibleListView.lIntsPos, flag);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * mBflag is the testament flag and mBspos the book position; both are saved unless the flag is
     * 5. The index is position + 1 for flags 0, 2 and 5 (position 0 gives "1") and 40 + position
     * for flag 1 (position 2 gives "42"). Any other flag sends an empty index.
     */
    public void callDetailPage(int mBflag,int mBspos,int flag)
    {
        try
        {
            if(mBflag!=5)
                setPreference(mBflag,mBspos,flag);
            String Bindex = "";
            if (mBflag == 0 || mBflag == 2 || mBflag==5)
                Bindex = mBspos + 1 + "";
            else if (mBflag == 1)
                Bindex = 40 + mBspos + "";

            final String finalBindex = Bindex;
            final int finalMBflag = mBflag;
            final int finalFlag = flag;
            // The launch is queued on the current thread's Handler and runs after this method
            // returns, so the values are copied into final locals for the Runnable.
            new Handler().postAtTime(new Runnable() {
                @Override
                public void run() {
                    Bundle IndexBundle = new Bundle();
                    // The third argument goes out as "Bspos" and the testament flag goes out as
                    // "flag". Request code 1 brings the result back to the activity's
                    // onActivityResult.
                    IndexBundle.putString("Bindex", finalBindex);
                    IndexBundle.putInt("Bspos", finalFlag);
                    IndexBundle.putInt("flag", finalMBflag);
                    Intent BintentObj = new Intent(context, BibleDetailActivity.class);
                    BintentObj.putExtras(IndexBundle);
                    bibleListView.startActivityForResult(BintentObj,1);
                    bibleListView.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);

                }
            }, 100);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * Works the same as old_testament but tags the adapter "new_testament". The data arrays are
     * identical, so only the tag and pos tell the two calls apart.
     */
    public void new_testament(FragmentManager supportFragmentManager,int pos, int lIntPos, int lIntsPos, boolean flag)
    {
        try
        {

            String[] str3 = {"28","16","24","21","28","16","16","13","6","6","4","4","5","3","6","4","3","1","13","5","5","3","5","1","1","1","22"};
            String[] lBookNames = context.getResources().getStringArray(R.array.new_testament_num);
            String[] lBookNamesv = context.getResources().getStringArray(R.array.new_testament_num);
            String[] str1 = {"50","40","27","36","34","24","21","4","31","24","22","25","29","36","10","13","10","42","150","31","12","8","66","52","5","48","12","14","3","9","1","4","7","3","3","3","2","14","4"};
            String[] str2 = context.getResources().getStringArray(R.array.old_testament_num);
            String[] lArrNames = context.getResources().getStringArray(R.array.old_testament_num);

            BibleListviewViewPagerAdapter mPagerAdapter = new BibleListviewViewPagerAdapter(supportFragmentManager, context, R.layout.rowlayout, str2, lArrNames, pos,str1, lBookNames,lBookNamesv, str3,"new_testament");

            bibleListView.viewPager.setAdapter(mPagerAdapter);

            if(lIntPos!=-1)
                callDetailPage(lIntPos, bibleListView.lIntsPos, flag);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


    /**
     * Here mBflag is the book position, and the testament flag comes from the activity's lIntflag.
     * For example, lIntflag 1 and position 5 give index "45", and lIntflag 0 with position 5 gives
     * "6". The launch runs at once from fragmentActivity1, so that activity receives the result.
     */
    public void callDetailPageFragment(FragmentActivity fragmentActivity1,int mBflag,int flag)
    {
        try
        {
            try
            {

                // mBspos holds the testament flag here, not a position.
                int mBspos = bibleListView.lIntflag;
                if (mBspos != 5)
                    setPreference(mBspos, mBflag, flag);

                String Bindex = "";
                if (mBspos == 0 || mBspos == 2 || mBspos == 5)
                    Bindex = mBflag + 1 + "";
                else if (mBspos == 1)
                    Bindex = 40 + mBflag + "";
                Bundle IndexBundle = new Bundle();
                IndexBundle.putString("Bindex", Bindex);
                IndexBundle.putInt("Bspos", flag);
                IndexBundle.putInt("flag", mBspos);
                Intent BintentObj = new Intent(fragmentActivity1, BibleDetailActivity.class);
                BintentObj.putExtras(IndexBundle);
                fragmentActivity1.startActivityForResult(BintentObj,1);
                fragmentActivity1.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
            }catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }

    /**
     * Uses the same lookup as callDetailPageFragment: mBflag is the book position, lIntflag
     * supplies the testament flag, and mBspos is saved as the third preference and sent as
     * "Bspos". The detail screen starts synchronously from bibleListView.
     */
    public void callDetailPage(int mBflag,int mBspos,boolean flag)
    {
        try
        {
            int mBspos1 = bibleListView.lIntflag;
            if (mBspos1 != 5)
                setPreference(mBspos1, mBflag, mBspos);

            String Bindex = "";
            if (mBspos1 == 0 || mBspos1 == 2 || mBspos1 == 5)
                Bindex = mBflag + 1 + "";
            else if (mBspos1 == 1)
                Bindex = 40 + mBflag + "";
            Bundle IndexBundle = new Bundle();
            IndexBundle.putString("Bindex", Bindex);
            IndexBundle.putInt("Bspos", mBspos);
            IndexBundle.putInt("flag", mBspos1);
            Intent BintentObj = new Intent(context, BibleDetailActivity.class);
            // With flag true, FLAG_ACTIVITY_CLEAR_TOP makes Android close any activities above an
            // existing BibleDetailActivity in the task instead of stacking a new one on top.
            if (flag)
                BintentObj.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            BintentObj.putExtras(IndexBundle);
            bibleListView.startActivityForResult(BintentObj,1);
            bibleListView.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_out_right);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

    }


}
