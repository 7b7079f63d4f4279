/*
 * Runs the plan start screen's logic for the ReadingPlanStart activity it is built with; that
 * activity is also its Context and its SecReadingPlanStartInf callback. startClick refuses to
 * start while a plan is flagged active. Otherwise it shows progress, waits 300 ms, and asks the
 * callback first to record the start date and then to open the details page for the chosen plan
 * key. getPlanStartDate and putReadingPlanDetailsPage here take the lists and dates, save the
 * plan's start, end and type to default preferences, and launch ReadingPlanDetails1. The remaining
 * methods compute month lengths, open one day's reading with book and day indexes, and replace
 * English month abbreviations with localized names.
 */
package com.soltanex.ReadingPlans.ReadingPlanStart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltanex.ReadingPlans.ReadingPlanDetails1.ReadingPlanDetails1;
import com.soltanex.activity.ReadingPlanDetailPage.ReadingPlanDetailsPage;
import com.soltanex.kannadabible.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ReadingPlanStartImp implements ReadingPlanStartInf {
    Context context;
    SecReadingPlanStartInf secReadingPlanStartInf;
    ReadingPlanStart readingPlanStart;
    /**
     * This field and arrayListCountDate are copied from the activity's fields on every
     * putValueToBibleDetailsActivity call, so they reflect its arrays at call time.
     */
    String[] strbook_name;
    ListView listView;
    ArrayList<String> arrayListCountDate;
    /**
     * The argument is stored as a Context, a ReadingPlanStart and a SecReadingPlanStartInf, so
     * ReadingPlanStart must keep implementing the nested callback interface.
     */
    public ReadingPlanStartImp(ReadingPlanStart holidayListActivity){
        readingPlanStart = holidayListActivity;
        context = holidayListActivity;
        secReadingPlanStartInf = holidayListActivity;

    }

    @Override
    public void startClick(Boolean planstart,final ProgressBar progressBar,final String clickValue) {
        // planstart must be non-null, because unboxing a null Boolean throws NullPointerException.
        // When it is true, only a toast is shown and the progress bar is left untouched.
        if(planstart) {
            Toast.makeText(FacebookSdk.getApplicationContext(), "Another Bible reading plan is active! Please stop the current active plan to start reading this plan.", Toast.LENGTH_SHORT).show();
            return;
        }

            // progressBar must be non-null; this check runs outside any try, so a null bar throws
            // out of startClick.
            if(progressBar.getVisibility()==View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }

        // The no-argument Handler posts the 300 ms delayed work to the calling thread's Looper.
        final Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try{

                    // A null or unrecognised key matches no branch, so nothing is saved or
                    // launched, but the bar is still hidden below.
                    if(clickValue!=null){
                        if(clickValue.equalsIgnoreCase("CanonicalTwoYear")){
                            // Each branch forwards its own literal, not clickValue, so a case
                            // variant such as "psalms" reaches the callbacks as "Psalms";
                            // getPlanStartDate always runs before putReadingPlanDetailsPage.
                            secReadingPlanStartInf.getPlanStartDate("CanonicalTwoYear");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("CanonicalTwoYear");
                        }else if(clickValue.equalsIgnoreCase("CanonicalOneYear")){
                            secReadingPlanStartInf.getPlanStartDate("CanonicalOneYear");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("CanonicalOneYear");
                        }else if(clickValue.equalsIgnoreCase("CanonicalDays")){
                            secReadingPlanStartInf.getPlanStartDate("CanonicalDays");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("CanonicalDays");
                        }else if(clickValue.equalsIgnoreCase("Chronological")){
                            secReadingPlanStartInf.getPlanStartDate("Chronological");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Chronological");
                        }else if(clickValue.equalsIgnoreCase("Historical")){
                            secReadingPlanStartInf.getPlanStartDate("Historical");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Historical");
                        }else if(clickValue.equalsIgnoreCase("Psalms")){
                            secReadingPlanStartInf.getPlanStartDate("Psalms");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Psalms");
                        }else if(clickValue.equalsIgnoreCase("Matthew")){
                            secReadingPlanStartInf.getPlanStartDate("Matthew");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Matthew");
                        }else if(clickValue.equalsIgnoreCase("John")){
                            secReadingPlanStartInf.getPlanStartDate("John");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("John");
                        }else if(clickValue.equalsIgnoreCase("Romans")){
                            secReadingPlanStartInf.getPlanStartDate("Romans");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Romans");
                        }else if(clickValue.equalsIgnoreCase("Proverbs")){
                            secReadingPlanStartInf.getPlanStartDate("Proverbs");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Proverbs");
                        }else if(clickValue.equalsIgnoreCase("Genesis")){
                            secReadingPlanStartInf.getPlanStartDate("Genesis");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Genesis");
                        }else if(clickValue.equalsIgnoreCase("Luke")){
                            secReadingPlanStartInf.getPlanStartDate("Luke");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Luke");
                        }else if(clickValue.equalsIgnoreCase("1 Corinthians")){
                            secReadingPlanStartInf.getPlanStartDate("1 Corinthians");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("1 Corinthians");
                        }else if(clickValue.equalsIgnoreCase("Isaiah")){
                            secReadingPlanStartInf.getPlanStartDate("Isaiah");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Isaiah");
                        }else if(clickValue.equalsIgnoreCase("Acts")){
                            secReadingPlanStartInf.getPlanStartDate("Acts");
                            secReadingPlanStartInf.putReadingPlanDetailsPage("Acts");
                        }
                    }
                    // Skipped if either callback throws, because control jumps to the catch, which
                    // only prints the trace; the bar then stays visible.
                    if(progressBar.getVisibility()==View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        },300);

    }

    @Override
    public void getPlanStartDate(String plantypes,ArrayList<String> arrayList,String planstartdate) {
        try {
            // The plan's end date is the last list element; for example, a 365-entry list stores
            // entry 364 as planlastdate. An empty list throws here, before the editor exists, so
            // nothing is written.
            String planlastdate = arrayList.get(arrayList.size() - 1);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext()).edit();
            // All four values are written in one synchronous commit.
            editor.putString("planstartdate", planstartdate);
            editor.putBoolean("planstart", true);
            editor.putString("planlastdate", planlastdate);
            editor.putString("plantypes", plantypes);
            editor.commit();
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void putReadingPlanDetailsPage(String isStart0,ArrayList<ArrayList<String>> isArrayListsCountChap,ArrayList<String> isArrayListCountDates) {
        try{
            // Both lists go through putExtra's Serializable overload because ArrayList is
            // Serializable, so the receiver reads them back as Serializable extras. Request code 1
            // sends any result back to ReadingPlanStart.
            Intent intent = new Intent(context, ReadingPlanDetails1.class);
            intent.putExtra("isArrayListsCountChap", isArrayListsCountChap);
            intent.putExtra("isArrayListCountDates", isArrayListCountDates);
            intent.putExtra("isStart", isStart0);
            readingPlanStart.startActivityForResult(intent, 1);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int numberOfDaysInMonth(int year, int month, int day) {
        // Maps the 1-based month argument to Calendar's 0-based month; any value outside 1 to 12
        // keeps 0 and is treated as January.
        int monthNumber=0;
        switch (month) {
            case 1:
                monthNumber = 0;
                break;
            case 2:
                monthNumber = 1;
                break;
            case 3:
                monthNumber = 2;
                break;
            case 4:
                monthNumber = 3;
                break;
            case 5:
                monthNumber = 4;
                break;
            case 6:
                monthNumber = 5;
                break;
            case 7:
                monthNumber = 6;
                break;
            case 8:
                monthNumber = 7;
                break;
            case 9:
                monthNumber = 8;
                break;
            case 10:
                monthNumber = 9;
                break;
            case 11:
                monthNumber = 10;
                break;
            case 12:
                monthNumber = 11;
                break;
        }
        // GregorianCalendar is lenient by default, so a day past the month's end rolls forward:
        // month 2 with day 31 moves into March and yields 31, not 28 or 29.
        Calendar mycal = new GregorianCalendar(year, monthNumber, day);

        // Get the number of days in that month
        monthNumber = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return monthNumber;
    }
    @Override
    public void putValueToBibleDetailsActivity(String booksname, String booksposition, ArrayList<String> chap_count, int totalDay,String dateplan) {
        // Both arrays are read from the activity at call time.
        strbook_name=readingPlanStart.strbook_name;
        arrayListCountDate=readingPlanStart.arrayListCountDate;
        int position_book=0;
        String bookindex=null;

        // A null, empty or literal "null" book name returns before anything is launched.
        if(booksname==null || booksname.equalsIgnoreCase("") || booksname.equalsIgnoreCase("null")){
            return;
        }

        // The loop does not stop at the first match, so with duplicate names the last one wins.
        // The stored index is 1-based, so a match at element 0 gives "1". If no name matches,
        // Bindex is sent as null.
        for(int i=0;i<strbook_name.length;i++){
            if(strbook_name[i].equalsIgnoreCase(booksname)){
                position_book=i+1;
                bookindex=""+position_book;

            }
        }

        // Becomes the 1-based position of dateplan in the plan's date list, with the last match
        // winning, and stays 0 when the date is absent; dateplan must be non-null whenever the
        // list is non-empty.
        int currentdayvalue = 0;
        for(int j=0;j<arrayListCountDate.size();j++){
            if(dateplan.equalsIgnoreCase(arrayListCountDate.get(j))){
                currentdayvalue = j+1;
            }
        }

        Intent i = new Intent(FacebookSdk.getApplicationContext(), ReadingPlanDetailsPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("Bindex", bookindex);
        bundle.putString("Bdate", dateplan);
        // The title is taken from the activity's action bar text at the moment of the call.
        bundle.putString("readingplantitle", readingPlanStart.tvActionbar.getText().toString());
        bundle.putInt("readingplanselectbookpos",totalDay);
        // Bspos is added only for a non-null position; a non-numeric string makes parseInt throw
        // NumberFormatException, and this method has no catch for it.
        if(booksposition!=null) {
            bundle.putInt("Bspos", Integer.parseInt(booksposition));
        }
        bundle.putInt("flag_verse", -1);
        bundle.putInt("currentDay",currentdayvalue);
        i.putExtra("detailpagebookschap", chap_count);
        // Unlike the other launches in this class, this uses startActivity, so no result comes
        // back to ReadingPlanStart.
        context.startActivity(i.putExtras(bundle));


    }
    @Override
    public String changeTelunguDate(String temp_date) {
        String date = null;
        // Splits on single spaces. The first token must be an exact, case-sensitive English
        // three-letter month abbreviation, and tokens 1 and 2 are rejoined after the localized
        // name. For tokens "Mar", A and B, the result is the R.string.March text followed by " A
        // B"; any further tokens are dropped.
        String[] dateString = temp_date.split(" ");
        String days = dateString[0];
        if (days.equals("Jan")) {
            date=context.getResources().getString(R.string.January)+" "+dateString[1]+" "+ dateString[2];
        } else if (days.equals("Feb")) {
            date=context.getResources().getString(R.string.February)+" "+ dateString[1]+" "+ dateString[2];

        } else if (days.equals("Mar")) {
            date=context.getResources().getString(R.string.March)+" "+ dateString[1]+" "+ dateString[2];

        } else if (days.equals("Apr")) {
            date=context.getResources().getString(R.string.April)+" "+ dateString[1]+" "+ dateString[2];

        } else if (days.equals("May")) {
            date=context.getResources().getString(R.string.May)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Jun")) {
            date=context.getResources().getString(R.string.June)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Jul")) {
            date=context.getResources().getString(R.string.July)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Aug")) {
            date=context.getResources().getString(R.string.August)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Sep")) {
            date=context.getResources().getString(R.string.September)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Oct")) {
            date=context.getResources().getString(R.string.October)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Nov")) {
            date=context.getResources().getString(R.string.November)+" "+ dateString[1]+" "+ dateString[2] ;

        } else if (days.equals("Dec")) {
            date=context.getResources().getString(R.string.December)+" "+ dateString[1]+" "+ dateString[2] ;

        }
        // Returns null when the first token matches no month; a matching input with fewer than
        // three tokens throws ArrayIndexOutOfBoundsException.
        return date;
    }
}
