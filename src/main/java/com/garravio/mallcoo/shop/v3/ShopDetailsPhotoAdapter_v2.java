/*
 * Splits a list of photo strings into ViewPager pages of several items each; the constructor works
 * out how many items fit across the screen and how wide each item is. getItem gives each page
 * fragment the whole list with its position, page count, items per page and item width, and caches
 * fragments by position.
 */
package com.garravio.mallcoo.shop.v3;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.garravio.mallcoo.util.Common;

import java.util.ArrayList;

public class ShopDetailsPhotoAdapter_v2 extends FragmentPagerAdapter {
	private ArrayList<String> mArr;
	private Activity activity;
	private SparseArray<ShopDetailsPhotoFragment_v2> mFragmentList;
	private ShopDetailsPhotoFragment_v2 mFragment = null;
	private int iCount = 0;// viewpager有多少项
	private int iMarginWidth = 20;// pageradapter距离左右margin的长度总和
	private int iMinWidth = 0;// item一项的最小宽度
	private int iItem = 0;// 一页有几项
	private int iWidth = 0;// 屏幕宽度
	private int iItemWidth = 0;// 每项宽度

	public ShopDetailsPhotoAdapter_v2(FragmentManager fm, ArrayList<String> arr, Context context) {
		super(fm);
		mArr = arr;
		activity = (Activity) context;
		iMarginWidth = 20;
		iMinWidth = Common.getWidth(context) / 4 - iMarginWidth;
		mFragmentList = new SparseArray<ShopDetailsPhotoFragment_v2>();

		DisplayMetrics metric = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
		iWidth = metric.widthPixels;

		// Example: if Common.getWidth and widthPixels are both 1080, iMinWidth is 1080/4 - 20 =
		// 250, iItem is 1060/250 = 4 and iItemWidth is 1060/4 = 265.
		iItem = (iWidth - iMarginWidth) / iMinWidth;

		iItemWidth = (iWidth - iMarginWidth) / iItem;

		// The page count rounds up: 10 photos at 4 per page give 3 pages, and an empty list gives
		// 0.
		if (mArr.size() % iItem == 0) {
			iCount = mArr.size() / iItem;

		} else {
			iCount = mArr.size() / iItem + 1;
		}

	}

	@Override
	public Fragment getItem(int position) {
		// The cache is keyed by position, so pages may be requested in any order.
		if (mFragmentList.get(position) != null) {
			mFragment = mFragmentList.get(position);
		} else {
			mFragment= ShopDetailsPhotoFragment_v2.newInstance(position, mArr, iMarginWidth, iCount, iItem, iItemWidth);
			mFragmentList.put(position, mFragment);
		}

		return mFragment;
	}

	@Override
	public int getCount() {
		return iCount;
	}

}
