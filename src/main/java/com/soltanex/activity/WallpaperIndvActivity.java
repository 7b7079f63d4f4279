/*
 * Displays a single wallpaper image, loaded by Glide from the "imageUrl" intent extra, under a
 * bold "Wallpapers" title with a back arrow that acts as the system back.
 */
package com.soltanex.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Shows one wallpaper, the extra "imageUrl" sent by WallpaperDetailActivity, full size.
 */
public class WallpaperIndvActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_indv);
        TextView titleTv = findViewById(R.id.titleTv);
        titleTv.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        titleTv.setText("Wallpapers");
        findViewById(R.id.forum_backimg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ImageView wallpaper = findViewById(R.id.wallIndvIMV);
        // The error icon is shown as the placeholder until the image arrives, and dontAnimate
        // drops Glide's default fade so the image simply replaces it.
        Glide.with(this)
                .load(getIntent().getStringExtra("imageUrl"))
                .placeholder(R.drawable.ic_error_white_24dp)
                .dontAnimate()
                .into(wallpaper);
    }
}
