/*
 * Feeds five wallpaper images to an auto image slider. getCount takes the page count from
 * IMAGE_IDS, and onBindViewHolder loads each page's drawable with Glide. A tap on a page sets that
 * same image as the wallpaper through MainActivity.myWallpaperManager. The view holder finds the
 * image view once, so each bind only loads into it.
 */
package com.GALMETEC.vishnusahasranama;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;

public class slider_adapter extends SliderViewAdapter<slider_adapter.SliderAdapterVH> {

    private Context context;
    private int mCount;

    /**
     * Page order for the wallpaper tap. The switch in onBindViewHolder lists the same drawables in
     * the same order, so both must change together.
     */
    private int[] IMAGE_IDS={
            R.drawable.img1, R.drawable.img3, R.drawable.img4,
            R.drawable.img5,  R.drawable.img6,  };

    static private int pos = 0;
    public slider_adapter(Context context) {
        this.context = context;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        return new SliderAdapterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null));
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inner catch logs an IOException from setting the wallpaper, and the outer
                // catch logs any other exception. The snackbar shows only when the wallpaper was
                // set.
                try{
                try {
                    MainActivity.myWallpaperManager.setResource(IMAGE_IDS[position]);
                    Snackbar.make(view, "Wallpaper successfully changed",Snackbar.LENGTH_LONG).show();
                } catch (IOException e) {
                    Log.d("Error : ", e.toString());
                }
                }
                catch (Exception e){
                    Log.d("ERROR:",e.toString());
                }
            }
        });

        // Positions 0 to 4 cover getCount's five pages; any other position loads no image.
        switch (position) {
            case 0:
                Glide.with(viewHolder.itemView).load(R.drawable.img1).into(viewHolder.imageViewBackground);
                break;
            case 1:
                Glide.with(viewHolder.itemView).load(R.drawable.img3).into(viewHolder.imageViewBackground);
                break;
            case 2:
                Glide.with(viewHolder.itemView).load(R.drawable.img4).into(viewHolder.imageViewBackground);
                break;
            case 3:
                Glide.with(viewHolder.itemView).load(R.drawable.img5).into(viewHolder.imageViewBackground);
                break;
            case 4:
                Glide.with(viewHolder.itemView).load(R.drawable.img6).into(viewHolder.imageViewBackground);
                break;

        }

    }

    @Override
    public int getCount() {

        return IMAGE_IDS.length;
    }


    /**
     * Holds the item view and its image view, found once when the holder is built.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;

        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
