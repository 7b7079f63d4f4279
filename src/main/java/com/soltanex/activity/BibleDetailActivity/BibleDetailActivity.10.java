package com.soltanex.activity.BibleDetailActivity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.PointF;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;
import java.util.ArrayList;
import java.util.Map;

public class BibleDetailActivity extends BaseActivity implements
		View.OnClickListener, SecBibleDeatailActivityInf {
	public static RecyclerViewAdapter v_adapter;
	public DataBaseHelper db;
	public int lIntflag;

	private DrawerLayout mDrawerLayout;
	int verseNo;
	public MiddlewareInterface AMI;
	LinearLayout linearad;
	Boolean verseofday_check;

	public int lIntBookId;
	public int e;

	public class BibleDetailViewpagerAdapter extends PagerAdapter {
		private Context mContext;

		private int totalCount;
		private LayoutInflater mLayoutInflater;
		private ArrayList<String> bookMarkList;
		int chapNo1;
		ArrayList<String> listVerse = new ArrayList<String>();
		ArrayList<String> listVerseNumber = new ArrayList<String>();
		SparseBooleanArray selectedPos = null;
		ArrayList<ArrayList<String>> highlightList = null;
		int flags;
		Animation animationfab_open, animationfab_close;

		public class ViewHolder {
			public RecyclerView listView;
			LinearLayout linearNativeAd;
		}

		public BibleDetailViewpagerAdapter(Context context, int totalCount,
				ArrayList<ArrayList<String>> highlightedList,
				ArrayList<ArrayList<String>> sublineHighlightList,
				ArrayList<String> bookmarkList, int chapterNo, int lastindex,
				int flages, ArrayList<ArrayList<String>> highlightListver) {

			try {
				mContext = context;
				this.totalCount = totalCount;
				bookMarkList = bookmarkList;
				chapNo1 = chapterNo;
				verseNo = lastindex;
				flags = flages;
				highlightList = highlightListver;
				mLayoutInflater = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				animationfab_open = AnimationUtils.loadAnimation(mContext,
						R.anim.fab_open);
				animationfab_close = AnimationUtils.loadAnimation(mContext,
						R.anim.fab_close);

				listVerse = new ArrayList<String>();
				listVerseNumber = new ArrayList<String>();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		@Override
		public int getCount() {
			try {
				return totalCount;

			} catch (Exception e) {
				return 0;
			}

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;

		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}

		public int Dp(int pixel) {
			// Converts dp to pixels, rounding to nearest. For example, 10 dp at density 2.0 gives
			// 10 * 2.0 + 0.5 = 20.5, truncated to 20 px.
			return (int) (pixel * getResources().getDisplayMetrics().density + 0.5f);
		}

		@Override
		public Object instantiateItem(final ViewGroup container,
				final int position) {
			try {

				View view = mLayoutInflater.inflate(
                        R.layout.bibledetail_viewpager_adapter, container,
                        false);

				ViewHolder viewHolder = new ViewHolder();
				viewHolder.listView = (RecyclerView) view
						.findViewById(R.id.listView);
				viewHolder.linearNativeAd=(LinearLayout)view.findViewById(R.id.linear_nativead);


				view.setTag(viewHolder);
				selectedPos = null;
			// Pager positions are 0-based and chapters 1-based: page 0 shows chapter 1.
			final int		crntChapterNo = position + 1;
				// runOnUiThread runs the task at once when called on the UI thread, which is where
				// the pager instantiates items. So the verse lists are filled before the adapter
				// below is built from them.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Cursor lCur_output = db.getBible(lIntBookId,
								position + 1, -1);
						listVerse = new ArrayList<String>();
						listVerseNumber = new ArrayList<String>();
						if (lCur_output.moveToFirst()) {
							do {
								String columnValue = lCur_output.getString(lCur_output
										.getColumnIndex("TB"));
								// Both the verse text and the verse number columns have "<br>"
								// removed before display.
								columnValue = columnValue.replace("<br>", "");
								listVerse.add(columnValue); // add the item

								columnValue = lCur_output.getString(lCur_output
										.getColumnIndex("Version"));
								columnValue = columnValue.replace("<br>", "");
								listVerseNumber.add(columnValue); // add the item

							} while (lCur_output.moveToNext());
						}
					}
				});
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							viewHolder.listView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getApplicationContext()));
							// v_adapter is one static field that each new page overwrites. The
							// highlight and scroll calls below therefore act on the page most
							// recently instantiated.
							v_adapter = new RecyclerViewAdapter(mContext,
									listVerse, bookMarkList,
									listVerseNumber, crntChapterNo,
									chapNo1, verseNo,
									viewHolder.listView,
									flags, v_adapter, highlightList);
							viewHolder.listView.setAdapter(v_adapter);
							loadNativeAd(viewHolder.linearNativeAd, mContext);
						}
					});
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				int pageNo = PreferenceManager.getDefaultSharedPreferences(
						BibleDetailActivity.this).getInt("pagerLastPosition", 0);
				// Only the page saved as "pagerLastPosition" (default 0) scrolls to and highlights
				// the stored verse. flags is then reset to 0, so this happens once and not on
				// every page the pager builds.
				if (pageNo == position) {
					try {

						if (flags == 1) {
              v_adapter.highlightposition(verseNo);
							viewHolder.listView
									.smoothScrollToPosition(verseNo);

							flags = 0;
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				// The verse-of-day jump runs for the first page instantiated after the flag is
				// set, then the flag is cleared so later pages open unscrolled.
				if (verseofday_check) {
					try {
            v_adapter.removeSelectionbg();
            v_adapter.highlightposition(
            verseNo);
            v_adapter.notifyDataSetChanged();
						viewHolder.listView
								.smoothScrollToPosition(verseNo);
						verseofday_check = false;
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				container.addView(view);
				return view;
			} catch (Exception e) {
				e.printStackTrace();
				// If building the page throws, the container itself is returned as the page
				// object.
				return container;
			}
		}

		@Override
		public void destroyItem(final ViewGroup container, final int position,
				final Object object) {
			// The page view is removed on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((ViewPager) container).removeView((View) object);
				}
			});

		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the ViewPager drop and re-create every page on
			// notifyDataSetChanged, so pages always reload their chapter from the database.
			return POSITION_NONE;
		}

		public void loadNativeAd(LinearLayout linearNativeAd, Context context){
			try{

				// A native ad is placed only when the home native-ad setting is "1" and the user
				// is not ad-free. Otherwise the ad container is left untouched.
				if(MiddlewareInterface.home_nativead.equalsIgnoreCase("1") && !MiddlewareInterface.bAdFree) {
					MiddlewareInterface mi = AMI;
					MiddlewareInterface.setGoogleBannerBigAd(BibleDetailActivity.this, linearNativeAd, MiddlewareInterface.googleBannerAd);
				}

			}
			catch(Exception e){
				e.printStackTrace();
			}
		}

		private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
			try {
				adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
				adView.setBodyView(adView.findViewById(R.id.ad_body));
				adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
				adView.setIconView(adView.findViewById(R.id.ad_app_icon));

				((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
				((TextView) adView.getBodyView()).setText(nativeAd.getBody());
				((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

				// An ad without an icon hides the icon view so no empty image space remains.
				if (nativeAd.getIcon() != null) {
					((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
				} else {
					adView.getIconView().setVisibility(View.GONE);
				}

				// setNativeAd is called after all asset views are registered and filled.
				adView.setNativeAd(nativeAd);
			}catch (Exception e){
				e.printStackTrace();
			}
		}

	}

	public class RecyclerViewAdapter extends
			RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> implements
			View.OnClickListener {

		@Override
		public int getItemViewType(int position) {
			// Every row reports its own view type, so a holder is never reused for a different
			// row. This keeps per-row highlight and bookmark state from leaking between verses.
			return position;
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			TextView txttitle;
			ImageView bookmarkimg;
			RelativeLayout badapterlayout;

			public ViewHolder(View itemView) {
				super(itemView);

			}
		}

	}

	private class DrawerItemClickListener implements
			android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// The drawer is closed before the selected book is shown.
				if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
					mDrawerLayout.closeDrawer(Gravity.LEFT);
				}
				// The drawer's 0-based row index is passed on as position + 1, after setting
				// lIntflag to -1.
				lIntflag = -1;
				showBible(position + 1);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * A vertical layout manager whose smooth scroll ends with the target row aligned to the top of
	 * the list.
	 */
	public class LinearLayoutManagerWithSmoothScroller extends
			LinearLayoutManager {

		public LinearLayoutManagerWithSmoothScroller(Context context) {
			super(context, VERTICAL, false);
		}

		public LinearLayoutManagerWithSmoothScroller(Context context, int orientation, boolean reverseLayout) {

			super(context, orientation, reverseLayout);
		}

		@Override
		public void smoothScrollToPosition(RecyclerView recyclerView,
				RecyclerView.State state, int position) {
			RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(
					recyclerView.getContext());
			smoothScroller.setTargetPosition(position);
			startSmoothScroll(smoothScroller);
		}

		private class TopSnappedSmoothScroller extends LinearSmoothScroller {
			public TopSnappedSmoothScroller(Context context) {
				super(context);
			}

			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				// The scroll direction is taken from the enclosing layout manager, so the scroller
				// follows its orientation.
				return LinearLayoutManagerWithSmoothScroller.this
						.computeScrollVectorForPosition(targetPosition);
			}

			@Override
			protected int getVerticalSnapPreference() {
				// SNAP_TO_START puts the target verse at the top edge instead of just scrolling it
				// into view.
				return LinearSmoothScroller.SNAP_TO_START;
			}
		}
	}

	/**
	 * The banner container is visible only while a banner has loaded or is on screen. Failure,
	 * dismissal, interaction or leaving the app all hide it.
	 */
	class AdBannerListener implements IMBannerListener {
		@Override
		public void onShowBannerScreen(IMBanner banner) {

			linearad.setVisibility(View.VISIBLE);
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestFailed(IMBanner banner,
                                          IMErrorCode errorCode) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerInteraction(IMBanner banner,
                                        Map<String, String> arg1) {

			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {

			linearad.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * A character style that draws an underline in its own colour rather than the text colour.
	 */
	final class ColoredUnderlineSpan extends CharacterStyle implements
			UpdateAppearance {
		private final int mColor;

		public ColoredUnderlineSpan(final int color) {
			mColor = color;
		}

		@Override
		public void updateDrawState(final TextPaint tp) {
			try {
				// TextPaint has no public setUnderlineText(int, float), so it is looked up by
				// reflection and given this span's colour and a thickness of 10. If the lookup or
				// call throws, the text falls back to a plain underline in the text colour.
				TextPaint.class.getMethod ("setUnderlineText", Integer.TYPE, Float.TYPE).invoke (tp, mColor, 10f);
			} catch (final Exception e) {
				// couldn't use custom underline, just make the text underlined
				tp.setUnderlineText (true);
			}
		}
	}
}
