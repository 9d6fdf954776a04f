/*
 * Builds the list of sort options for a shop filter panel. onCreateView inflates the empty
 * container, then onActivityCreated calls getData. getData picks one of four fixed option sets
 * from the stored mall config (the indoor-location and shop-score flags), each entry a JSON object
 * with a display name and a tag code, and setData inflates one row per entry. Tapping a row moves
 * the check mark to it and, 100 ms later, passes that row's JSON object to the listener given at
 * construction. setSequenceSelect lets outside code move the check mark to the second row.
 */
package com.garravio.mallcoo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.db.MallConfigDB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类名  SequenceFragmentV2
 * 描述  排序筛选
 *
 */
@SuppressLint("ValidFragment")
public class SequenceFragmentV2 extends Fragment {
	private View view;
	/**
	 * Holds the option rows in list order. Click handling and setSequenceSelect find each row's
	 * check image by child index, so a row's index equals its option's index.
	 */
	private LinearLayout sequence;
	private Activity mActivity;
	/**
	 * Set only by the one-argument constructor. With the no-argument one it stays null, and a
	 * click then only moves the check mark.
	 */
	private IItmeClickCallBackListener listener;
	
	/**
	 * Receives the chosen option's JSON object, whose keys are name and tag.
	 */
	public interface IItmeClickCallBackListener{
		void onItmeClickCallBackListener(JSONObject jsonObject);
	};
	
	public SequenceFragmentV2(){
		
	}
	public SequenceFragmentV2(IItmeClickCallBackListener listener){
		this.listener = listener;
	}
	
	/**
	 * This runs after onCreateView, so sequence already exists when getData fills it. mActivity
	 * must be assigned first because getData and setData both use it.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = this.getActivity();
		getData();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.sequence_list, container,false);
		sequence = (LinearLayout) view.findViewById(R.id.sequence);
		return view;
	}
	
	/**
	 * Appends one row per array entry to sequence, and only the first row starts checked. Each
	 * row's click listener captures its own index m and its JSON object.
	 */
	private void setData(JSONArray jsonArray){
		for(int i = 0 ; i < jsonArray.length(); i ++){
			final JSONObject jsonObject = jsonArray.optJSONObject(i);
			final int m = i;
			View item = LayoutInflater.from(mActivity).inflate(R.layout.sequence_list_item_v2, null);
			final ImageView check = (ImageView) item.findViewById(R.id.check);
			check.setVisibility(View.INVISIBLE);
			TextView tag = (TextView) item.findViewById(R.id.tag);
			tag.setText(jsonObject.optString("name"));
			if(i == 0){
				check.setVisibility(View.VISIBLE);
			}
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Assumes each row's first child is a LinearLayout whose first child is the
					// check image. Only row m is left visible.
					for(int n = 0 ; n < sequence.getChildCount() ; n++){
						LinearLayout view = (LinearLayout) sequence.getChildAt(n);
						LinearLayout lin = (LinearLayout) view.getChildAt(0);
						ImageView check = (ImageView) lin.getChildAt(0);
						if(n == m){
							check.setVisibility(View.VISIBLE);
						}else{
							check.setVisibility(View.INVISIBLE);
						}
					}
					// The listener is called 100 ms after the check mark moves, through a Handler
					// bound to the thread running onClick.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(listener != null){
								listener.onItmeClickCallBackListener(jsonObject);
							}
						}
					}, 100);
				}
			});
			sequence.addView(item);
		}
	}
	
	/**
	 * Checks the row at index 1 and clears all others without calling the listener. With fewer
	 * than two rows, every check is cleared.
	 */
	public void setSequenceSelect(){
		for(int n = 0 ; n < sequence.getChildCount() ; n++){
			LinearLayout view = (LinearLayout) sequence.getChildAt(n);
			LinearLayout lin = (LinearLayout) view.getChildAt(0);
			ImageView check = (ImageView) lin.getChildAt(0);
			if(n == 1){
				check.setVisibility(View.VISIBLE);
			}else{
				check.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * Covers four cases. With a config and indoor location, it uses addFilter (seven rows, with
	 * distance but no evaluation) when scores are hidden, otherwise the eight inline rows. With no
	 * config or no indoor location, it uses addFilterNoLoc (six rows, neither distance nor
	 * evaluation) when the config is missing or scores are hidden, otherwise the seven inline
	 * rows. Tag 4 appears in no set.
	 */
	private void getData(){
		JSONArray jsonArray = new JSONArray();
		
		if (new MallConfigDB(mActivity).getMallConfig() != null && 
				new MallConfigDB(mActivity).getMallConfig().getIndoorLocation()) {
			if (!new MallConfigDB(mActivity).getMallConfig()
					.isShowShopScore()) {
				addFilter(jsonArray);
			} else {
				// Each pass starts from the default-sort name and tag 1, and the if-chain replaces
				// them. For example, i = 4 gives the preferential-business row with tag 5.
				for(int i = 1 ; i <= 8 ; i ++){
					JSONObject jsonObject = new JSONObject();
					String name = getResources().getString(R.string.sequence_fragment_default_sort);
					String tag = "1";
					if(i == 1){
						name = getResources().getString(R.string.sequence_fragment_default_sort);
						tag = "1";
					}else if(i == 2){
						name = getResources().getString(R.string.sequence_fragment_distance_closer_merchant);
						tag = "2";
					}else if(i == 3){
						name = getResources().getString(R.string.sequence_fragment_evaluation_higher_merchant);
						tag = "3";
					}else if(i == 4){
						name = getResources().getString(R.string.sequence_fragment_preferential_business_priority);
						tag = "5";
					}else if(i == 5){
						name = getResources().getString(R.string.sequence_fragment_buy_priority);
						tag = "6";
					}else if(i == 6){
						name = getResources().getString(R.string.sequence_fragment_membership_card_priority);
						tag = "7";
					}else if(i == 7){
						name = getResources().getString(R.string.sequence_fragment_name_a_z);
						tag = "8";
					}else if(i == 8){
						name = getResources().getString(R.string.sequence_fragment_name_z_a);
						tag = "9";
					}
					// A JSONException here is only logged, and the object is appended to the array
					// anyway.
					try {
						jsonObject.put("name", name);
						jsonObject.put("tag", tag);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonObject);
				}
			}

		} else {
			// With no config stored yet, the list has neither location nor score rows.
			if (new MallConfigDB(mActivity).getMallConfig() == null
					|| !new MallConfigDB(mActivity).getMallConfig().isShowShopScore()) {
				addFilterNoLoc(jsonArray);
			} else {
				// Same scheme as above but without the distance row, so i = 2 maps to the
				// evaluation row with tag 3.
				for (int i = 1; i <= 7; i++) {
					JSONObject jsonObject = new JSONObject();
					String name = getResources().getString(R.string.sequence_fragment_default_sort);
					String tag = "1";
					if (i == 1) {
						name = getResources().getString(R.string.sequence_fragment_default_sort);
						tag = "1";
					} else if (i == 2) {
						name = getResources().getString(R.string.sequence_fragment_evaluation_higher_merchant);
						tag = "3";
					} else if (i == 3) {
						name = getResources().getString(R.string.sequence_fragment_preferential_business_priority);
						tag = "5";
					} else if (i == 4) {
						name = getResources().getString(R.string.sequence_fragment_buy_priority);
						tag = "6";
					} else if (i == 5) {
						name = getResources().getString(R.string.sequence_fragment_membership_card_priority);
						tag = "7";
					} else if (i == 6) {
						name = getResources().getString(R.string.sequence_fragment_name_a_z);
						tag = "8";
					} else if (i == 7) {
						name = getResources().getString(R.string.sequence_fragment_name_z_a);
						tag = "9";
					}
					try {
						jsonObject.put("name", name);
						jsonObject.put("tag", tag);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					jsonArray.put(jsonObject);
				}
			}
		}
		// Rows are inflated only after the whole array is built, so the order here is the
		// on-screen order.
		setData(jsonArray);
}	
	
	/**
	 * Adds six rows with tags 1, 5, 6, 7, 8 and 9: default, preferential business, buy, membership
	 * card, name A–Z and name Z–A. i = 1 has its own if, and since the next chain starts at i ==
	 * 2, it keeps the default values.
	 */
	private void addFilterNoLoc(JSONArray jsonArray) {
		for (int i = 1; i <= 6; i++) {
			JSONObject jsonObject = new JSONObject();
			String name = getResources().getString(R.string.sequence_fragment_default_sort);
			String tag = "1";
			if (i == 1) {
				name = getResources().getString(R.string.sequence_fragment_default_sort);
				tag = "1";
			}
			if(i == 2){
				name = getResources().getString(R.string.sequence_fragment_preferential_business_priority);
				tag = "5";
			}else if (i == 3) {
				name = getResources().getString(R.string.sequence_fragment_buy_priority);
				tag = "6";
			} else if (i == 4) {
				name = getResources().getString(R.string.sequence_fragment_membership_card_priority);
				tag = "7";
			} else if (i == 5) {
				name = getResources().getString(R.string.sequence_fragment_name_a_z);
				tag = "8";
			} else if (i == 6) {
				name = getResources().getString(R.string.sequence_fragment_name_z_a);
				tag = "9";
			}
			try {
				jsonObject.put("name", name);
				jsonObject.put("tag", tag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
	}
	
	/**
	 * Adds seven rows with tags 1, 2, 5, 6, 7, 8 and 9, including distance but not evaluation. The
	 * branches are split over two if-chains, but each i matches at most one; for example, i = 3
	 * skips the first chain and yields tag 5.
	 */
	private void addFilter(JSONArray jsonArray){
		for(int i = 1 ; i <= 7 ; i ++){
			JSONObject jsonObject = new JSONObject();
			String name = getResources().getString(R.string.sequence_fragment_default_sort);
			String tag = "1";
			if(i == 1){
				name = getResources().getString(R.string.sequence_fragment_default_sort);
				tag = "1";
			}else if (i == 2) {
				name = getResources().getString(R.string.sequence_fragment_distance_closer_merchant);
				tag = "2";
			} 
			if(i == 3){
				name = getResources().getString(R.string.sequence_fragment_preferential_business_priority);
				tag = "5";
			}else if (i == 4) {
				name = getResources().getString(R.string.sequence_fragment_buy_priority);
				tag = "6";
			} else if (i == 5) {
				name = getResources().getString(R.string.sequence_fragment_membership_card_priority);
				tag = "7";
			} else if (i == 6) {
				name = getResources().getString(R.string.sequence_fragment_name_a_z);
				tag = "8";
			} else if (i == 7) {
				name = getResources().getString(R.string.sequence_fragment_name_z_a);
				tag = "9";
			}
			try {
				jsonObject.put("name", name);
				jsonObject.put("tag", tag);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
	}
}
