/*
 * Shows one share text on the pages of a ViewPager and lets the user move between pages, share the
 * current one, or go to a grid picker. onCreate reads the extras "text", "book", "chap" and
 * "verse" and gives the text to a CustomImageAdapter. Four thumbnails jump to pages 0 to 3.
 * onPageSelected keeps a white highlight behind the thumbnail layout of the page being shown.
 * Sharing builds a second adapter that also carries book, chapter and verse. The arrow passes the
 * same four extras on to ImageGridViewSelector and closes this screen.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.adapter.CustomImageAdapter;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * The Class DefaultImageShareActivity.
 */
public class DefaultImageShareActivity extends AppCompatActivity
{

	/** The design thumbnails and title bar icons. */
	ImageView firstDesign, secondDesign, thirdDesign, backimg, homeimg,shareimg,fourthDesign,custom_arrow;
	/**
	 * Static, so every instance shares it. Each onCreate overwrites it, and CallGridView reads
	 * whatever value was stored last.
	 */
	static String textContent;
	/**
	 * The pager keeps the adapter it was given in onCreate. The share click replaces this field
	 * with a new adapter, but that new one is never set on the pager.
	 */
	CustomImageAdapter mCustomPagerAdapter;
	RelativeLayout firstLayout,secondLayout,thirdLayout,fourthLayout;
	ViewPager mViewPager;
	/**
	 * These are read with getInt, which gives 0 when a key is missing.
	 */
	int book,chapter,verse;

	/**
	 * On create.
	 *
	 * @param savedInstanceState
	 *            the saved instance state
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any failure during setup is printed and skips the rest of onCreate, so the listeners set
		// after the failing step are never attached.
		try
		{
			setContentView(R.layout.defaultshare_activity);


			firstDesign = (ImageView) findViewById(R.id.firstdesign);
			secondDesign = (ImageView) findViewById(R.id.seconddesign);

			thirdDesign = (ImageView) findViewById(R.id.thirddesign);
			fourthDesign=(ImageView)findViewById(R.id.fourthdesign);
			backimg = (ImageView)findViewById(R.id.title_icon);
			homeimg = (ImageView) findViewById(R.id.dash_board);
			shareimg=(ImageView)findViewById(R.id.shareimage);
			custom_arrow=(ImageView)findViewById(R.id.custom_arrow);
			firstLayout=(RelativeLayout)findViewById(R.id.firstlayout);
			secondLayout=(RelativeLayout)findViewById(R.id.secondlayout);
			thirdLayout=(RelativeLayout)findViewById(R.id.thirdlayout);
			fourthLayout=(RelativeLayout)findViewById(R.id.fourthlayout);
			mViewPager = (ViewPager) findViewById(R.id.pager);
			TextView ltitle=(TextView)findViewById(R.id.l_title);
			ltitle.setTypeface(MiddlewareInterface.tf_MyriadPro);

			// When the intent carries no extras, getExtras returns null and the next line throws.
			// The outer catch then stops the setup.
			Bundle bundle = getIntent().getExtras();
			textContent = bundle.getString("text");

			// The keys "book", "chap" and "verse" are the same ones CallGridView writes, so the
			// grid screen reads these values back under the same names.
			book=getIntent().getExtras().getInt("book");
			chapter=getIntent().getExtras().getInt("chap");
			verse=getIntent().getExtras().getInt("verse");
			//passes the share text to CustomImageAdapter for the design pages.
			mCustomPagerAdapter = new CustomImageAdapter(this,textContent);
			mViewPager.setAdapter(mCustomPagerAdapter);


			// Page 0 is shown first, so its layout starts highlighted. After that, onPageSelected
			// moves the highlight.
			firstLayout.setBackgroundColor(Color.WHITE);
			firstDesign.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						// Passing true scrolls to the page with an animation. This then fires
						// onPageSelected, which moves the highlight.
						mViewPager.setCurrentItem(0, true);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
            secondDesign.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    try
                    {
                        mViewPager.setCurrentItem(1, true);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
			thirdDesign.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						mViewPager.setCurrentItem(2, true);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			fourthDesign.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						mViewPager.setCurrentItem(3, true);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
			homeimg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					// Home and back both close the screen through onBackPressed.
					onBackPressed();

				}
			});
			backimg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					onBackPressed();

				}
			});
			custom_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaces this screen with the grid picker. CallGridView calls finish after
                    // it starts the picker.
                    CallGridView();
                }
            });
			//calls the shareClicked method in CustomImageAdapter for the current page.
			shareimg
					.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							try
							{
								// This adapter gets the activity and the verse numbers and is used
								// only to share. For example, on the third page getCurrentItem
								// gives 2 and shareClicked(2) runs.
								mCustomPagerAdapter = new CustomImageAdapter(DefaultImageShareActivity.this,
										DefaultImageShareActivity.this,book,chapter,verse);
								int postion = mViewPager.getCurrentItem();
								mCustomPagerAdapter.shareClicked(postion);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}

						}
					});

			// Only onPageSelected does anything; the other two callbacks are empty.
			mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int pos) {	}

                @Override
                public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {}

                @Override
                public void onPageSelected(int pos)
                {
					try {
						// Exactly one layout is white and the others get color 0, which is fully
						// transparent in ARGB. A position above 3 leaves the highlight as it was.
						switch (pos) {
							case 0:
								firstLayout.setBackgroundColor(Color.WHITE);
								secondLayout.setBackgroundColor(0);
								thirdLayout.setBackgroundColor(0);
								fourthLayout.setBackgroundColor(0);
								break;
							case 1:
								firstLayout.setBackgroundColor(0);
								secondLayout.setBackgroundColor(Color.WHITE);
								thirdLayout.setBackgroundColor(0);
								fourthLayout.setBackgroundColor(0);
								break;
							case 2:
								firstLayout.setBackgroundColor(0);
								secondLayout.setBackgroundColor(0);
								thirdLayout.setBackgroundColor(Color.WHITE);
								fourthLayout.setBackgroundColor(0);
								break;
							case 3:
								firstLayout.setBackgroundColor(0);
								secondLayout.setBackgroundColor(0);
								thirdLayout.setBackgroundColor(0);
								fourthLayout.setBackgroundColor(Color.WHITE);
								break;

						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}

                }
            });


		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void CallGridView()
	{
		try
		{
			// The four extras are passed on unchanged, so the picker gets the same text and verse.
			Intent i = new Intent(DefaultImageShareActivity.this,
					ImageGridViewSelector.class);
			Bundle bundle = new Bundle();
			bundle.putString("text", textContent);
			bundle.putInt("book", book);
			bundle.putInt("chap", chapter);
			bundle.putInt("verse", verse);
			i.putExtras(bundle);
			overridePendingTransition(R.anim.fadein, R.anim.fadeout);
			startActivity(i);
			// Closing this screen means that going back from the picker does not return here.
			finish();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Only result code 121 closes this screen. Any other result leaves it open.
			if (resultCode == 121)
			{
				finish();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		
	}


	/* (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed()
	{
		try
		{
			// Home, back and the back key all lead here and close the screen.
			finish();
			super.onBackPressed();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
