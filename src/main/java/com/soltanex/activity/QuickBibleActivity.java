/*
 * Shows the Old and New Testament book names as two wrapping grids of cells and opens
 * BibleDetailActivity for the tapped book. onCreate finds the views, fills both grids through
 * QuickBiblesetLanguage, sets their flow layout managers and sets up the banner ad. Each adapter's
 * click handler passes a zero-based book index to callDetailPage, with New Testament indices
 * shifted by 39. callDetailPage may save the choice to shared preferences and then turns the index
 * into the one-based string that BibleDetailActivity receives. Colours follow
 * MiddlewareInterface.Font_color, and a result code of 111 from the detail screen closes this
 * screen as well.
 */
package com.soltanex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.Arrays;
import java.util.List;

public class QuickBibleActivity extends AppCompatActivity {
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	/**
	 * These fields are static, so they are shared by every instance. lIntflag decides both whether
	 * callDetailPage saves the choice and how it numbers the book.
	 */
	public static int lIntsPos, lIntPos, lIntflag;
	OldBookAdapter oldBookAdapter;
	RelativeLayout mainlayout;
	ScrollView scrollable;
	LinearLayout linearad;
	RelativeLayout quicklayout;
	TextView old_title, new_title;
	NewBookAdapter newBookAdapter;
	RecyclerView bookRecylV, bookRecylV2;
	RelativeLayout actionBarLayout;
	private TextView mbtnTitle;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quick_bible_layout);

		// Any exception in setup is printed and the remaining steps are skipped, but the activity
		// stays open with whatever was set up so far.
		try {
			mainlayout = (RelativeLayout) findViewById(R.id.main_lay);
			linearad = (LinearLayout) findViewById(R.id.linear_ad);
			actionBarLayout = (RelativeLayout) findViewById(R.id.actionBarLayout);
			mbtnTitle = (TextView) findViewById(R.id.l_title);
			mbtnTitle.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
			bookRecylV = findViewById(R.id.recyclerView);
			bookRecylV2 = findViewById(R.id.recyclerView2);
			scrollable = findViewById(R.id.scrollable);
			old_title = findViewById(R.id.old_title);
			new_title = findViewById(R.id.new_title);
			quicklayout = findViewById(R.id.quicklayout);

			// Must run after the lookups above, because it writes into old_title, new_title and
			// both RecyclerViews.
			QuickBiblesetLanguage();

			ImageView title_icon;

			title_icon = (ImageView) findViewById(R.id.title_icon);
			title_icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});

			ImageView dash_board = (ImageView) findViewById(R.id.dash_board);
			dash_board.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onBackPressed();
				}
			});

			// Each RecyclerView gets its own manager instance, because a LayoutManager cannot be
			// attached to two RecyclerViews at once.
			CustomFlowLayoutManager layoutManager1 = new CustomFlowLayoutManager(this);
			bookRecylV.setLayoutManager(layoutManager1);



			CustomFlowLayoutManager layoutManager2 = new CustomFlowLayoutManager(this);
			bookRecylV2.setLayoutManager(layoutManager2);

			// With nested scrolling off, the enclosing ScrollView does all the scrolling and the
			// two grids move with it as one page.
			bookRecylV.setNestedScrollingEnabled(false);
			bookRecylV2.setNestedScrollingEnabled(false);
			try {
				// Only the night colours are applied here. onResume runs right after onCreate and
				// applies either the day or the night set, so day colours are still set on first
				// display.
				if (MiddlewareInterface.Font_color == 1) {

					actionBarLayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode2));
					quicklayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode));
					mainlayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode));

					mbtnTitle.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.bluetxt));
					old_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));
					new_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The ad has its own try block, so an ad failure does not stop the rest of setup. A
			// serviceProvider of "1" selects the Google banner, and any other value selects the
			// Facebook banner.
			try {
				linearad = (LinearLayout) findViewById(R.id.linear_ad);
				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
					MiddlewareInterface.showGoogleAd(QuickBibleActivity.this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
				} else {
					MiddlewareInterface.showFbAd(QuickBibleActivity.this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


	}


	private void QuickBiblesetLanguage() {
		// Languages 0 and 2 get the Kannada titles and all others the English ones. Both branches
		// load the book names from the same string arrays.
		if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
			old_title.setText("ಹಳೆಯ ಒಡಂಬಡಿಕೆ");
			new_title.setText("ಹೊಸ ಒಡಂಬಡಿಕೆ");

			String[] oldTestamentArray = getResources().getStringArray(R.array.old_testament_books);
			String[] newTestamentArray = getResources().getStringArray(R.array.new_testament_books);

			List<String> oldTestamentList = Arrays.asList(oldTestamentArray);
			List<String> newTestamentList = Arrays.asList(newTestamentArray);

			oldBookAdapter = new OldBookAdapter(this, oldTestamentList);
			bookRecylV.setAdapter(oldBookAdapter);

			newBookAdapter = new NewBookAdapter(this, newTestamentList);
			bookRecylV2.setAdapter(newBookAdapter);
		} else {
			old_title.setText("Old Testament");
			new_title.setText("New Testament");
			String[] oldTestamentArray = getResources().getStringArray(R.array.old_testament_books);
			String[] newTestamentArray = getResources().getStringArray(R.array.new_testament_books);

			List<String> oldTestamentList = Arrays.asList(oldTestamentArray);
			List<String> newTestamentList = Arrays.asList(newTestamentArray);

			oldBookAdapter = new OldBookAdapter(this, oldTestamentList);
			bookRecylV.setAdapter(oldBookAdapter);

			newBookAdapter = new NewBookAdapter(this, newTestamentList);
			bookRecylV2.setAdapter(newBookAdapter);
		}
	}


	/**
	 * Binds the Old Testament names and passes the raw zero-based position to callDetailPage, so
	 * the first book sends 0.
	 */
	public class OldBookAdapter extends RecyclerView.Adapter<OldBookAdapter.MyViewHolder> {

		private Context context;
		private List<String> oldData;
		private int selectedPosition = -1;

		public OldBookAdapter(Context context, List<String> oldData) {
			this.context = context;
			this.oldData = oldData;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			RelativeLayout quickLay;
			TextView textView;

			MyViewHolder(View view) {
				super(view);
				textView = view.findViewById(R.id.textView);
				quickLay = view.findViewById(R.id.quickLay);

			}
		}

		@Override
		public OldBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
			return new OldBookAdapter.MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(OldBookAdapter.MyViewHolder holder, final int position) {
			try {
				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.textView.setText(oldData.get(position));

				// The listener is set on the whole cell layout, while NewBookAdapter sets it only
				// on the text view. The instanceof check keeps a context that isn't this activity
				// from causing a cast failure.
				holder.quickLay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (context instanceof QuickBibleActivity) {
								((QuickBibleActivity) context).callDetailPage(position);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			return oldData.size();
		}


	}

	/**
	 * Binds the New Testament names and offsets each position by 39 so its indices follow the Old
	 * Testament ones.
	 */
	public class NewBookAdapter extends RecyclerView.Adapter<NewBookAdapter.MyViewHolder> {

		private Context context;
		private List<String> newData;
		private SparseBooleanArray selectedItems = new SparseBooleanArray();
		private boolean isHighlighted = false;
		private boolean isClickable;

		public NewBookAdapter(Context context, List<String> newData) {
			this.context = context;
			this.newData = newData;
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			TextView textView;
			RelativeLayout quickLay;

			MyViewHolder(View view) {
				super(view);
				textView = view.findViewById(R.id.textView);
				quickLay = view.findViewById(R.id.quickLay);

			}
		}

		@Override
		public NewBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item, parent, false);
			return new NewBookAdapter.MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(NewBookAdapter.MyViewHolder holder, final int position) {
			try {
				holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				holder.textView.setText(newData.get(position));
				holder.textView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Example: the first New Testament cell sends 0 + 39 = 39, which
						// callDetailPage turns into "40" when lIntflag is 0, 2 or 5.
						if (context instanceof QuickBibleActivity) {
							((QuickBibleActivity) context).callDetailPage(position + 39);
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			return newData.size();
		}


	}

	/**
	 * Places cells left to right and wraps them into rows. Because canScrollVertically returns
	 * false and auto-measure is on, the RecyclerView grows to the height of all its rows and the
	 * outer ScrollView scrolls it.
	 */
	public class CustomFlowLayoutManager extends RecyclerView.LayoutManager {

		public CustomFlowLayoutManager(Context context) {
			// Enable auto measurement for the RecyclerView
			setAutoMeasureEnabled(true);
		}

		@Override
		public RecyclerView.LayoutParams generateDefaultLayoutParams() {
			return new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.WRAP_CONTENT,
					RecyclerView.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			// Every pass scraps all attached views and then lays out every item, not only the
			// visible ones, so nothing is recycled while the grid is on screen.
			detachAndScrapAttachedViews(recycler);

			int width = getWidth();
			int offsetX = 0;
			int offsetY = getPaddingTop();
			int rowHeight = 0;

			for (int i = 0; i < getItemCount(); i++) {
				try {
					View view = recycler.getViewForPosition(i);
					addView(view);
					measureChildWithMargins(view, 0, 0);

					int childWidth = getDecoratedMeasuredWidth(view);
					int childHeight = getDecoratedMeasuredHeight(view);

					// Wrap example: with a width of 1000 and cells 400, 400 and 300 wide, the
					// third cell would end at 1100. It therefore starts a new row at x 0, with y
					// moved down by the tallest height in the previous row. Rows start at x 0
					// regardless of left padding.
					if (offsetX + childWidth > width) {
						offsetX = 0;
						offsetY += rowHeight;
						rowHeight = 0;
					}

					layoutDecorated(view, offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
					offsetX += childWidth;
					rowHeight = Math.max(rowHeight, childHeight);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public boolean canScrollVertically() {
			// Disable vertical scrolling
			return false;
		}

		/**
		 * Moves the children by -dy and reports all of dy as consumed. RecyclerView only sends
		 * vertical scrolls to its layout manager when canScrollVertically is true, which it isn't
		 * here.
		 */
		@Override
		public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
			offsetChildrenVertical(-dy);
			return dy;
		}
	}





	/**
	 * Index mapping for a zero-based position p: flags 0, 2 and 5 give p + 1, flag 1 gives p + 40,
	 * and any other flag leaves the string empty. Examples: old book 0 with flag 0 gives "1", and
	 * new book 0 (sent as 39) with flag 1 gives "79".
	 */
	private void callDetailPage(int position) {

		try {

			// Flag 5 skips saving, so the last stored flag and position stay as they were.
			if (lIntflag != 5) {
				setPreference(lIntflag, position);
			}
			final String finalStrpos;
			String strpos = "";
			if (lIntflag == 0 || lIntflag == 2 || lIntflag == 5) {
				strpos = position + 1 + "";
			} else if (lIntflag == 1) {
				strpos = position + 40 + "";
			}
			finalStrpos = strpos;
			// Clicks already run on the UI thread, so runOnUiThread runs this block at once.
			this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Bundle bundle = new Bundle();
					bundle.putString("Bindex", finalStrpos);
					bundle.putInt("flag", -1);
					Intent intent = new Intent(QuickBibleActivity.this, BibleDetailActivity.class);
					// Request code 111 is sent here, but onActivityResult checks the result code,
					// not the request code.
					startActivityForResult(intent.putExtras(bundle), 111);
					// Rebinds every cell in both grids, which also sets their click listeners
					// again.
					oldBookAdapter.notifyDataSetChanged();
					newBookAdapter.notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Uses the same row wrapping as CustomFlowLayoutManager, but each row restarts at the left
	 * padding. It also has no per-item exception handling and reports that it can scroll
	 * vertically.
	 */
	public class FlowLayoutManager extends RecyclerView.LayoutManager {
		@Override
		public RecyclerView.LayoutParams generateDefaultLayoutParams() {
			return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			detachAndScrapAttachedViews(recycler);

			int width = getWidth();
			int x = getPaddingLeft();
			int y = getPaddingTop();
			int maxHeight = 0;

			for (int i = 0; i < getItemCount(); i++) {
				View view = recycler.getViewForPosition(i);
				addView(view);
				measureChildWithMargins(view, 0, 0);

				int childWidth = getDecoratedMeasuredWidth(view);
				int childHeight = getDecoratedMeasuredHeight(view);

				if (x + childWidth > width) {
					x = getPaddingLeft();
					y += maxHeight;
					maxHeight = 0;
				}

				layoutDecorated(view, x, y, x + childWidth, y + childHeight);
				x += childWidth;
				maxHeight = Math.max(maxHeight, childHeight);
			}
		}

		@Override
		public boolean canScrollVertically() {
			return true;
		}

		@Override
		public boolean canScrollHorizontally() {
			return false;
		}
	}


	/**
	 * Stores the flag and zero-based position under "bibleflag" and "biblepos". commit writes
	 * synchronously and blocks until the write finishes, and its boolean result is ignored.
	 */
	private void setPreference(int flag, int pos) {
		try {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(QuickBibleActivity.this);
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("bibleflag", flag);
			editor.putInt("biblepos", pos);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Colours are reapplied on every resume, so a Font_color change made on another screen shows
	 * up on return. Values other than 0 and 1 leave the current colours unchanged.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (MiddlewareInterface.Font_color == 0) {

			actionBarLayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.topbar_clr));
			quicklayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));
			mainlayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));

			mbtnTitle.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.black));
			old_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.black));
			new_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.black));


		} else if (MiddlewareInterface.Font_color == 1) {

			actionBarLayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode2));
			quicklayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode));
			mainlayout.setBackgroundColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.night_mode));

			mbtnTitle.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.bluetxt));
			old_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));
			new_title.setTextColor(ContextCompat.getColor(QuickBibleActivity.this, R.color.white));

		}
	}



	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			super.onActivityResult(requestCode, resultCode, data);

			if (resultCode == 111)
				finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
