/*
 * Declares the start-screen contract that ReadingPlanStartImp implements, plus nested callbacks
 * that startClick calls with a single plan key once the delay ends.
 */
package com.soltanex.ReadingPlans.ReadingPlanStart;

import android.widget.ProgressBar;

import java.util.ArrayList;

public interface ReadingPlanStartInf {

    void startClick(Boolean planstart, ProgressBar progressBar, String clickValue);

    void getPlanStartDate(String plantype, ArrayList<String> arrayListCountDate, String fomatsTwo);

    void putReadingPlanDetailsPage(String isStart, ArrayList<ArrayList<String>> arrayListsCountChap, ArrayList<String> arrayListCountDate);

    int numberOfDaysInMonth(int mYear, int mMonth, int mDay);

    void putValueToBibleDetailsActivity(String bsName, String bs_position, ArrayList<String> booksIndix, int position, String temp_date);

    String changeTelunguDate(String temp_date);

    /**
     * The implementing activity supplies these one-argument versions; startClick calls
     * getPlanStartDate before putReadingPlanDetailsPage for each recognised key.
     */
    interface SecReadingPlanStartInf{
        void getPlanStartDate(String plantype);
        void putReadingPlanDetailsPage(String isStart0);
    }
}
