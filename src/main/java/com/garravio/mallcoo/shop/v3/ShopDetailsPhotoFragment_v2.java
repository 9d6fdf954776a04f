/*
 * Builds one page of a photo pager. newInstance puts the shared photo list and the page's position
 * into the arguments. onCreateView shows up to item photos, starting at position * item, side by
 * side in a padded horizontal row. Each photo is loaded by URL through DownImage's ImageLoader.
 */
package com.garravio.mallcoo.shop.v3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.garravio.mallcoo.util.DownImage;

import java.util.ArrayList;

/**
 * One page of the shop's photos: the page's share of the list, side by side.
 */
public class ShopDetailsPhotoFragment_v2 extends Fragment {

    /**
     * item is the number of photos per page, and itemWidth is the side of each square photo in
     * pixels.
     */
    public static ShopDetailsPhotoFragment_v2 newInstance(int position, ArrayList<String> photos, int marginWidth,
                                                          int count, int item, int itemWidth) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putStringArrayList("photos", photos);
        args.putInt("marginWidth", marginWidth);
        args.putInt("item", item);
        args.putInt("itemWidth", itemWidth);
        ShopDetailsPhotoFragment_v2 fragment = new ShopDetailsPhotoFragment_v2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        ArrayList<String> photos = args.getStringArrayList("photos");
        // Half the margin goes on each side, so a marginWidth of 20 gives 10 pixels on the left
        // and 10 on the right.
        int item = args.getInt("item"), itemWidth = args.getInt("itemWidth"), margin = args.getInt("marginWidth") / 2;
        LinearLayout page = new LinearLayout(getActivity());
        page.setPadding(margin, 0, margin, 0);
        // Page 2 with an item of 3 starts at photo 6. The min stops the last page short, so 7
        // photos give pages of 3, 3 and 1.
        int first = args.getInt("position") * item;
        for (int i = first; i < Math.min(photos.size(), first + item); i++) {
            NetworkImageView photo = new NetworkImageView(getActivity());
            photo.setPadding(4, 4, 4, 4);
            photo.setImageUrl(photos.get(i), DownImage.getInstance(getActivity()).getImageLoader());
            // Each photo gets a fixed itemWidth-by-itemWidth square, and its 4-pixel padding sits
            // inside that square.
            page.addView(photo, new LinearLayout.LayoutParams(itemWidth, itemWidth));
        }
        return page;
    }
}
