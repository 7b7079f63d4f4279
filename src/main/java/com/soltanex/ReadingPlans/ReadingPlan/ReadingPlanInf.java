/*
 * Declares the plan-list contract that ReadingPlanImp implements: one no-argument handler per plan
 * row, plus progress and navigation steps that take the ProgressBar explicitly.
 */
package com.soltanex.ReadingPlans.ReadingPlan;

import android.widget.ProgressBar;

public interface ReadingPlanInf {
    void showAd(String navigatetohome, String mobilesize);

    void rlCanonicalTwoYearClick();

    void rlCanonicalOneYearClick();

    void rlCanonicalDaysClick();

    void rlChronologicalClick();

    void rlHistoricalClick();

    void rlpsalmsClick();

    void rlMathewClick();

    void rlJohnClick();

    void rlRomansClick();

    void rlProverbsClick();

    void rlGenesisClick();

    void rlLukeClick();

    void rlCorinthiansClick();

    void rlIsaiahClick();

    void rlActsClick();

    void showProgressBar(ProgressBar DownloadviewProgress);

    void gotoReadingPlanStartpage(String planduration, ProgressBar DownloadviewProgress);

    /**
     * Implemented by the hosting ReadingPlan activity; ReadingPlanImp's row handlers call it to
     * show progress and then to navigate with a plan key.
     */
    interface SecReadingPlanInf{
        void showProgressBar();
        void gotoReadingPlanStartpage(String planstatus);
    }
}
