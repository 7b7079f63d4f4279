package com.soltanex.activity.BibleDetailActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Screen for reading one chapter of a book. Most content operations are forwarded to
 * bibleDetailActivityIntf, with the current lIntBookId and lIntchapter supplied where the delegate
 * needs them.
 */
public class BibleDetailActivity extends BaseActivity implements View.OnClickListener, SecBibleDeatailActivityInf {
	public int lIntBookId;
	public int lIntchapter;
	/**
	 * Static, so the one pager instance is shared across instances of this activity.
	 */
	public static ViewPager viewPager;
	public BibleDetailViewpagerAdapter viewpagerAdapter;
	private Animation animShow;
	public Animation animHide;
	public int counter;
	RelativeLayout next_rlayout, prev_rlayout, up_layout, r_layout, toolbarRlayout;
	ListView listview, mDrawerList;
	public int e;
	TextView txtfont, font_txt, fontsizetext;
	LinearLayout secondLayout;
	SeekBar fontbar, brightbar;
	Button btn, btn_cancel;
	boolean isplays, isclose;
	private int fontsize;
	public Boolean animationvisibleCheck;
	public MiddlewareInterface AMI;
    View inflatedsettingslayout;
	private int brightness;
	public ContentResolver cResolver;
	public Window window;
	ImageButton btnDefaultMode, btnDayMode, btnNightMode;
	Switch switchButton;
	ImageView btnsettings;
	ImageButton btn_defaulttxts;
	Toolbar toolbar;
	BibleDetailActivityIntf bibleDetailActivityIntf;


	@Override
	public void fbshare(int[] cnts1) {
		bibleDetailActivityIntf.fbshare(cnts1);
	}

	@Override
	public int[] listsorting(String str) {
		int[] vids = bibleDetailActivityIntf.listsorting(str);
		return vids;
	}

	@Override
	public String Select_verse(int id) {
		String selectverse=bibleDetailActivityIntf.Select_verse(id);
		return selectverse;
	}

	@Override
	public void Day() {
		bibleDetailActivityIntf.day();
	}

	@Override
	public void Night() {
		bibleDetailActivityIntf.night();
	}

	@Override
	public String Bookchap_Of_Selectverse(int id) {
		String book_chap=bibleDetailActivityIntf.Bookchap_Of_Selectverse(lIntBookId,id);
		return book_chap;
	}

	@Override
	public void Default() {
		bibleDetailActivityIntf.Default(btnDefaultMode,btnDayMode,btnNightMode);
	}

	@Override
	public String BooknameS(int bookid) {
		String bnames= bibleDetailActivityIntf.BooknameS(bookid,lIntBookId,lIntchapter);
		return bnames;
	}

	@Override
	public String getselectverse(String book_chapverse) {
		String selectverse=bibleDetailActivityIntf.getselectverse(book_chapverse);
		return selectverse;
	}

	@Override
	public void setHighlight(String value, String text) {
		bibleDetailActivityIntf.setHighlight(value,lIntBookId,viewPager,text);
	}


	/**
	 * Failures, such as calling this before the pager exists, are logged and ignored.
	 */
	public void tabSelViegprScroll(int ModelNo) {
		try {
			viewPager.setCurrentItem(ModelNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showsettings() {
		try {

			isplays = false;
			isclose = false;
			enable();
			inflatedsettingslayout.setVisibility(View.VISIBLE);
			try {
				if (animationvisibleCheck) {
					closeButtons();
					if (viewPager != null) {
						viewPager.setEnabled(true);
						int cur = viewPager.getCurrentItem();
						// Re-setting the same adapter forces every page to rebuild with the new
						// settings. The current item is saved first because setAdapter resets the
						// position.
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(cur);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			inflatedsettingslayout.startAnimation(animShow);
			txtfont = findViewById(R.id.txt_font);
			font_txt = findViewById(R.id.txt_font_new);
			fontsizetext = findViewById(R.id.fontsizetext);
			fontsizetext.setTypeface(MiddlewareInterface.tf_MyriadPro);
			font_txt.setText("" + MiddlewareInterface.lIntFontSize);
			TextView txtfontsize = findViewById(R.id.fonttxt1);
			TextView txtfont1 = findViewById(R.id.Reading1);
			txtfontsize.setText(getString(R.string.fontsize));
			txtfontsize.setTypeface(MiddlewareInterface.tf);
			txtfont1.setText(getString(R.string.nightmode));
			txtfont1.setTypeface(MiddlewareInterface.tf);
			txtfont.setText(getString(R.string.settings));
			txtfont.setTypeface(MiddlewareInterface.tf);
			switchButton = findViewById(R.id.switchButton);
			btn_cancel = findViewById(R.id.btn_cancel);
			btn = findViewById(R.id.btn_ok);

			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

			btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					OnOk();
				}
			});
			fontbar = findViewById(R.id.fontbar);
			fontbar.setProgress(MiddlewareInterface.lIntFontSize);
			// The progress is set before the max. A stored size above the default max of 100 is
			// therefore cut to 100 first, then to 30.
			fontbar.setMax(30);
			fontsizetext.setText("" + MiddlewareInterface.lIntFontSize);
			fontsizetext.setTextSize(MiddlewareInterface.lIntFontSize);
			fontbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onStopTrackingTouch(SeekBar seekBar) {

					try {
						// Applies the size only when the finger lifts, so dragging does not
						// persist and redraw on every step. A slider value of 12 or below has
						// already been raised to 12.
						OnCancel(fontsize);
						fontsizetext.setText("" + fontsize);
						fontsizetext.setTextSize(fontsize);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				public void onStartTrackingTouch(SeekBar seekBar) {

				}

				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

					// keep the font size at least 12
					if (progress <= 12) {
						fontsize = 12;
					} else {
						fontsize = progress;
					}
				}
			});

			// Brightness SeekBar Functions
			brightbar = findViewById(R.id.brightbar);

			// Initialise brightess bar
			try {
				cResolver = getContentResolver();
				window = getWindow();
				// Set the seekbar range between 0 and 255
				brightbar.setMax(255);
				// Step the seek bar by 1 on key presses
				brightbar.setKeyProgressIncrement(1);
				// Read the current system brightness
				try {
					brightness = android.provider.Settings.System.getInt(cResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
					Log.e("Error", "Cannot access system brightness");
					e.printStackTrace();
				}
				// If the system setting cannot be read, brightness keeps its previous field value,
				// which is 0 on the first opening.
				brightbar.setProgress(brightness);

				// Register OnSeekBarChangeListener to brightness seekbar
				brightbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						try {
							// Writing SCREEN_BRIGHTNESS needs the write-settings grant. Without
							// it, the system page for this package is opened and nothing is
							// applied, so the user must move the bar again after granting.
							if (android.provider.Settings.System.canWrite(getApplicationContext())) {
								changeBrightness();
							} else {
								Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
								intent.setData(Uri.parse("package:" + getPackageName()));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								Toast.makeText(BibleDetailActivity.this,
										"Enable App Permission to access the Mobile brightness",Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void
					onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Set the minimum brightness level
						// if seek bar progress goes below 20
						if (progress <= 20) {
							brightness = 20;
						}
						// Otherwise seek bar progress is same as brightness level
						else {
							brightness = progress;
						}
					}

					public void changeBrightness() {
						// Apply the screen brightness value to the system,
						// this will change the value in Settings ---> Display ---> Brightness level.
						// It will also change the screen brightness for the device.
						Settings.System.putInt(
								cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
						// Set screen brightness by using values
						// from 0 to 255.
						WindowManager.LayoutParams layoutpars = window.getAttributes();
						// Set the brightness of this window.
						layoutpars.screenBrightness = brightness / (float) 255;
						// Apply attribute changes to this window.
						window.setAttributes(layoutpars);
						Settings.System.putInt(BibleDetailActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

			btnDefaultMode = findViewById(R.id.btn_default);
			btnDayMode = findViewById(R.id.btn_day);
			btnNightMode = findViewById(R.id.btn_night);
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			boolean dayNightMode = prefs.getBoolean("daynight", false);
			switchButton.setChecked(dayNightMode);
			switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					// Switching modes changes MiddlewareInterface.Font_color, and the backgrounds
					// below are chosen from it. So the mode call must come first.
					if (isChecked) {
						Night();
					} else {
						Day();
					}
					try {
						// Font_color 1 is night (black) and 0 is day (white). Value 2 is not
						// handled here, so the switch leaves the previous backgrounds in place for
						// it.
						if (MiddlewareInterface.Font_color == 1) {
							viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
							secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.black));
							ImageView btnsettings = findViewById(R.id.setting_btn);
							btnsettings.setBackgroundColor(Color.BLACK);
						} else if (MiddlewareInterface.Font_color == 0) {
							viewPager.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
							secondLayout.setBackgroundColor(ContextCompat.getColor(BibleDetailActivity.this, R.color.white));
							RelativeLayout layout = findViewById(R.id.relchap);
							ImageView btnsettings = findViewById(R.id.setting_btn);
							btnsettings.setBackgroundColor(Color.parseColor("#d2e6ff"));
							Drawable mDrawable = getApplicationContext().getResources().getDrawable(R.drawable.roundedcornerblue);
							layout.setBackground(mDrawable);
						}
						int tab = viewPager.getCurrentItem();
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(tab);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			btn_defaulttxts = findViewById(R.id.btn_defaulttxts);
			btn_defaulttxts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// reset the font size to the default
					AMI.setFontsize(BibleDetailActivity.this, 18, counter);
					fontbar.setProgress(18);
					fontsizetext.setText("18");
					fontsizetext.setTextSize(18);
					font_txt.setText("18");
					// onResume is called directly to reapply theme colours and refresh the adapter
					// without a real lifecycle pass.
					BibleDetailActivity.this.onResume();
					SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
					SharedPreferences.Editor edit = dateTime.edit();
					edit.putInt("fontsize", 18);
					edit.commit();
					if (viewPager != null) {
						int currentItem = viewPager.getCurrentItem();
						viewPager.setAdapter(viewpagerAdapter);
						viewPager.setCurrentItem(currentItem);
					}
				}
			});
			// Marks the button for the active mode. Font_color is 0 for day, 1 for night and 2 for
			// default.
			if (MiddlewareInterface.Font_color == 0) {
				btnDayMode.setSelected(true);
			} else if (MiddlewareInterface.Font_color == 1) {
				btnNightMode.setSelected(true);
			} else if (MiddlewareInterface.Font_color == 2) {
				btnDefaultMode.setSelected(true);
			}
			btnDayMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Day();
				}
			});
			btnNightMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Night();
				}
			});
			btnDefaultMode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Default();
				}
			});
			ImageView tickImg = findViewById(R.id.tick_img);
			tickImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					inflatedsettingslayout.setVisibility(View.GONE);
					inflatedsettingslayout.startAnimation(animHide);
					isplays = true;
					listview.setEnabled(true);
					next_rlayout.setEnabled(true);
					prev_rlayout.setEnabled(true);
					// The local btnsettings fields in the switch listener shadow this field, so
					// this uses the activity field, not the view found there.
					btnsettings.setEnabled(true);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Despite the name, this applies a chosen size of 12 or more and persists it. Smaller values
	 * skip saving, but the pager is still rebuilt.
	 */
	private void OnCancel(int fontsize2) {
		try {
			int lIntFontsize = MiddlewareInterface.lIntFontSize;
			if (fontsize2 >= 12) {
				AMI.setFontsize(this, fontsize2, counter);
				this.onResume();

				SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				SharedPreferences.Editor edit = dateTime.edit();
				edit.putInt("fontsize", fontsize2);
				edit.commit();
				font_txt.setText("" + fontsize2);
			}
			if (viewPager != null) {
				int cur = viewPager.getCurrentItem();
				viewPager.setAdapter(viewpagerAdapter);
				viewPager.setCurrentItem(cur);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void changeBrightness() {
		// Apply the screen brightness value to the system,
		// this will change the value in Settings ---> Display ---> Brightness level.
		// It will also change the screen brightness for the device.
		Settings.System.putInt(
				cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
		// Set screen brightness by using values
		// from 0 to 255.
		WindowManager.LayoutParams layoutpars = window.getAttributes();
		// Set the brightness of this window.
		layoutpars.screenBrightness = brightness / (float) 255;
		// Apply attribute changes to this window.
		window.setAttributes(layoutpars);
		Settings.System.putInt(BibleDetailActivity.this.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
	}

	private void OnOk() {
		try {
			// Each press raises the size by 2. Sizes above 30 are ignored, so from 29 the next
			// press does nothing.
			int fontsize2 = MiddlewareInterface.lIntFontSize + 2;
			if (fontsize2 <= 30) {
				AMI.setFontsize(this, fontsize2, counter);
				this.onResume();
				SharedPreferences dateTime = PreferenceManager.getDefaultSharedPreferences(BibleDetailActivity.this);
				SharedPreferences.Editor edit = dateTime.edit();
				edit.putInt("fontsize", fontsize2);
				edit.commit();
				font_txt.setText("" + fontsize2);
			}
			if (viewPager != null) {
				int cur = viewPager.getCurrentItem();
				viewPager.setAdapter(viewpagerAdapter);
				viewPager.setCurrentItem(cur);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-applies the colours for the current Font_color every time the screen returns, because the
	 * mode can change while another screen is in front.
	 */
	public void onResume() {
		try {
			super.onResume();
			if (animationvisibleCheck) {
				if (viewPager != null) {
					viewPager.setEnabled(true);
				}
			}
			try {
				if (MiddlewareInterface.Font_color == 1) {
					toolbarRlayout.setBackgroundColor(Color.BLACK);
					toolbar.setBackgroundColor(Color.BLACK);
					up_layout.setBackgroundColor(Color.BLACK);
				} else if (MiddlewareInterface.Font_color == 0) {
					toolbarRlayout.setBackgroundColor(Color.parseColor("#d2e6ff"));
					toolbar.setBackgroundColor(Color.parseColor("#d2e6ff"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (MiddlewareInterface.Font_color == 1) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
				}
				if (MiddlewareInterface.Font_color == 0) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				}
				if (MiddlewareInterface.Font_color == 2) {
					r_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (MiddlewareInterface.Font_color == 0) {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			} else if (MiddlewareInterface.Font_color == 1) {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
			} else {
				mDrawerList.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
			}
			// mDrawerList has already been used above this check. If it were null, the outer catch
			// would skip the refresh below.
			if (mDrawerList != null)
				mDrawerList.invalidateViews();

			// Refreshes only once an adapter is attached, so an early resume before setup does
			// nothing here.
			if (viewPager != null && viewPager.getAdapter() != null)
				refreshAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
