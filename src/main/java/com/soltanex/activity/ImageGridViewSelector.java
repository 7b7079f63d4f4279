/*
 * Shows a grid of a gallery cell followed by every entry of images, and turns a tap into either a
 * result for the caller or a start of the editor. The adapter and select share one index scheme:
 * cell 0 is the gallery, cell n is images[n - 1]. Whether getCallingActivity is set decides the
 * branch. A gallery pick made while returning a result comes back through onActivityResult before
 * this screen finishes.
 */
package com.soltanex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.BaseActivity;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

/**
 * Grid of the verse-image backgrounds, with the gallery as its first cell.
 * Started for a result (ImageOptionActivity, request 3): a background returns result 3 with its
 * drawable id under "imagesel"; the gallery returns RESULT_OK with the picked image's Uri.
 * Started without a result (DefaultImageShareActivity): opens the editor ImageShareActivity with
 * "image" (the drawable id), "pos" (0 = pick from the gallery) and the verse extras it was given.
 */
public class ImageGridViewSelector extends BaseActivity {
    /**
     * Request code for the gallery pick, checked again in onActivityResult.
     */
    private static final int GALLERY_REQUEST = 1;
    /** Result code ImageOptionActivity reads "imagesel" from. */
    public static final int RESULT_IMAGE = 3;

    // The backgrounds of ImageOptionActivity's pager, in the same order.
    static final int[] images = {R.drawable.moon_4, R.drawable.love_2, R.drawable.shr4, R.drawable.moon_3, R.drawable.shr2, R.drawable.img_6, R.drawable.jessus_10, R.drawable.sad_6, R.drawable.jessus_2, R.drawable.shr1, R.drawable.img_15, R.drawable.peace_3, R.drawable.ic_umbrella, R.drawable.rossary_16, R.drawable.nature_8};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid_selector);
        TextView title = findViewById(R.id.txtLogin);
        title.setTypeface(MiddlewareInterface.tf_MyriadPro, Typeface.BOLD);
        findViewById(R.id.imgviewback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        GridView grid = findViewById(R.id.image_grid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell in front for the gallery, so 15 backgrounds give 16 cells.
                return images.length + 1;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused only if it is an ImageView. Its layout, scale, image
                // and description are all reset, because a reused cell still carries another
                // position's values.
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridViewSelector.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MiddlewareInterface.Dp(ImageGridViewSelector.this, 110)));
                // The plus icon is centred without scaling; backgrounds are cropped to fill the
                // 110 dp cell.
                cell.setScaleType(position == 0 ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
                cell.setImageResource(position == 0 ? R.drawable.add_plus_btn : images[position - 1]);
                cell.setContentDescription(position == 0 ? "Gallery" : "Background " + position);
                return cell;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(position);
            }
        });
    }

    /** Cell 0 is the gallery, cell n the background images[n - 1]. */
    private void select(int position) {
        // getCallingActivity is non-null only when this screen was started for a result.
        if (getCallingActivity() != null) {
            if (position == 0) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY_REQUEST);
            } else {
                Intent data = new Intent();
                data.putExtra("imagesel", images[position - 1]);
                setResult(RESULT_IMAGE, data);
                finish();
            }
        } else {
            Intent editor = new Intent(this, ImageShareActivity.class);
            // Copies all incoming extras first, so the verse data reaches the editor together with
            // the image choice.
            editor.putExtras(getIntent());
            // 0 stands for no drawable; together with pos 0 it tells the editor to pick from the
            // gallery.
            editor.putExtra("image", position == 0 ? 0 : images[position - 1]);
            editor.putExtra("pos", position);
            startActivity(editor);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick leaves this screen open for another choice.
        if (requestCode == GALLERY_REQUEST && resultCode == RESULT_OK && data != null) {
            // Passes back only the picked Uri, under RESULT_OK rather than RESULT_IMAGE, so the
            // caller can tell a gallery image from a background.
            setResult(RESULT_OK, new Intent().setData(data.getData()));
            finish();
        }
    }
}
