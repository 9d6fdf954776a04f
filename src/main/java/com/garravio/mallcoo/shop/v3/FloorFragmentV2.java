/*
 * Shows a mall's floors as a column of tappable rows, with an optional left column of areas when
 * the mall config reports blocks. Once the views exist and the activity is attached, it posts the
 * floor-list request, appends the returned entries to floorArr, marks one with a "selected" flag
 * and draws one row per entry. Tapping a row moves the check mark, rewrites the "selected" flags
 * in floorArr and, after a short delay, reports the floor to the listener. The listener also hears
 * when loading completes and which entry is the default park floor, and the public lookup methods
 * search the same floorArr.
 */
package com.garravio.mallcoo.shop.v3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.config.MallConfig;
import com.garravio.mallcoo.data.WslfData;
import com.garravio.mallcoo.db.MallConfigDB;
import com.garravio.mallcoo.entity.FloorListEntity;
import com.garravio.mallcoo.util.CheckCallback;
import com.garravio.mallcoo.util.Common;
import com.garravio.mallcoo.util.Constant;
import com.garravio.mallcoo.util.http.WebAPI;
import com.garravio.mallcoo.util.app.WsgclfUtil;
import com.garravio.mallcoo.util.http.GsonRequest;
import com.garravio.mallcoo.util.http.ResponseHandler;
import com.garravio.mallcoo.util.http.RestUtil;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class FloorFragmentV2 extends Fragment {
	private static final String INTENT_KEY_TAG = "isAllTag";
	private static final String INTENT_KEY_HAS_SHOP= "hasShop";
	private boolean isAllTag = false;
	private boolean IsHaveShop = false;
	private Activity mActivity;
	private View view;
	private LinearLayout floor, area;
	private ScrollView areaScroll, floorScroll;
	/**
	 * Holds the entries behind the right column; in block mode each entry is an area carrying its
	 * floors in a "FloorList" array. It starts empty in onActivityCreated and only the floor-list
	 * response appends to it.
	 */
	private JSONArray floorArr;
	/**
	 * Must be set through setListener before the floor response arrives, since the load-complete
	 * call dereferences it directly; the other callbacks are skipped while it is null.
	 */
	private IFloorListCallBackListener listener;
	private boolean isInPark = false;
	/**
	 * Loaded in onCreateView; when non-null and isHaveBlock is true, lookups and selection treat
	 * floorArr as areas with nested FloorList arrays.
	 */
	private MallConfig mMallConfig = null;  // 场内场外分开

	/**
	 * The flags travel in a Bundle so onCreate can read them back: isAllTag puts an "All" entry at
	 * the top, and IsHaveShop keeps only entries whose IsHaveShop is true.
	 */
	public static FloorFragmentV2 newInstace(boolean isAllTag, boolean IsHaveShop) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(INTENT_KEY_TAG, isAllTag);
		bundle.putBoolean(INTENT_KEY_HAS_SHOP, IsHaveShop);
		FloorFragmentV2 floorFragmentV2 = new FloorFragmentV2();
		floorFragmentV2.setArguments(bundle);
		return floorFragmentV2;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle b = getArguments();
		// Relies on creation through newInstace; without arguments getArguments returns null and
		// this read throws.
		isAllTag = b.getBoolean(INTENT_KEY_TAG);
		IsHaveShop = b.getBoolean(INTENT_KEY_HAS_SHOP);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mActivity = getActivity();
		floorArr = new JSONArray();
		// closeArea uses areaScroll and floorScroll, which are set in onCreateView, and that runs
		// before onActivityCreated.
		closeArea();
		getFloorData();
	}

	public void closeArea() {
		areaScroll.setVisibility(View.GONE);
		floorScroll.setBackgroundColor(mActivity.getResources().getColor(R.color.white_bg));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.floor_list_v2, container, false);
		floor = (LinearLayout) view.findViewById(R.id.floor);// 楼层列表
		area = (LinearLayout) view.findViewById(R.id.area);// 区域列表
		areaScroll = (ScrollView) view.findViewById(R.id.area_scroll);
		floorScroll = (ScrollView) view.findViewById(R.id.floor_scroll);
		mMallConfig = new MallConfigDB(getActivity()).getMallConfig(); // 场内场外分开
		return view;
	}

	//根据楼层ID获取楼层名称
	public String getFloorNameByFloorId(int floorId){
		// Returns "" when nothing matches; in block mode only the first area's FloorList is
		// searched, so a floor from another area also yields "".
		String floorName = "";
		if(mMallConfig != null && mMallConfig.isHaveBlock()){  // 场内场外分开
			if(floorArr!=null){
				try{
					Common.println(":::::::" + floorArr.optJSONObject(0));
					for(int i =0; i < floorArr.optJSONObject(0).getJSONArray("FloorList").length();i++){
						JSONObject jObj = floorArr.optJSONObject(0).getJSONArray("FloorList").optJSONObject(i);
						if(jObj.optInt("ID") == floorId){
							floorName = jObj.optString("Name");
							break;
						}
					}
				}catch(JSONException jex){
					jex.printStackTrace();
				}
			}
		}else{
			if(floorArr!=null){
				for(int i =0; i < floorArr.length();i++){
					JSONObject jObj = floorArr.optJSONObject(i);
					if(jObj.optInt("ID") == floorId){
						floorName = jObj.optString("Name");
						break;
					}
				}
			}
		}
		return floorName;
	}

	/**
	 * Same search as getFloorNameByFloorId, but returns the matching entry itself, or null when
	 * nothing matches or the FloorList read throws.
	 */
	public JSONObject getFloorJsonObjectByFloorId(int floorId){
		if(mMallConfig != null && mMallConfig.isHaveBlock()){  // 场内场外分开
			if(floorArr!=null){
				try{
					for(int i =0; i < floorArr.optJSONObject(0).getJSONArray("FloorList").length();i++){
						JSONObject jObj = floorArr.optJSONObject(0).getJSONArray("FloorList").optJSONObject(i);
						if(jObj.optInt("ID") == floorId){
							return jObj;
						}
					}
				}catch(JSONException jex){
					jex.printStackTrace();
				}
			}
		}else{
			if(floorArr!=null){
				for(int i =0; i < floorArr.length();i++){
					JSONObject jObj = floorArr.optJSONObject(i);
					if(jObj.optInt("ID") == floorId){
						return jObj;
					}
				}
			}
		}
		return null;
	}

	// 设置默认选择楼层
	public void setSelectFloor(int floorId) {
		// Flags every entry whose ID equals floorId as selected and clears the rest, then redraws
		// so the check marks follow the flags; block mode rewrites flags in every area and
		// rebuilds the area column, which redraws the chosen area's floors.
		try{
			if(floorArr!=null){
				if(mMallConfig != null && mMallConfig.isHaveBlock()){  // 场内场外分开
					for(int m = 0;m<floorArr.length();m++){
						for(int n = 0;n<floorArr.optJSONObject(m).getJSONArray("FloorList").length();n++){
							if(floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).optInt("ID") == floorId){
								floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).put("selected", true);
							}else{
								floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).put("selected", false);
							}
						}
					}
					setGGSJCAreaData();
				}else{
					// Rows are rebuilt from scratch in floorArr order, so a row's position in
					// floor equals its index in floorArr, which row click handling depends on.
					floor.removeAllViews();
					for(int i = 0;i<floorArr.length();i++){
						if(floorArr.getJSONObject(i).optInt("ID") == floorId){
							floorArr.getJSONObject(i).put("selected", true);
						}else{
							floorArr.getJSONObject(i).put("selected", false);
						}
					}
					Common.println("floorArr2 == "+floorArr);
					for (int n = 0; n < floorArr.length(); n++) {
						setFloorData("",0, n, floorArr);
					}
				}
			}
		}catch(JSONException jex){
			jex.printStackTrace();
		}
	}

	/**
	 * Returns the first entry with IsHavePark true, else the first with ID 0, else null; e.g. [ID
	 * 2, ID 0] with no park flag yields the ID 0 entry. The listener is told the result even when
	 * it is null.
	 */
	public JSONObject getDefaultParkFloor(JSONArray arr) {
		JSONObject jsonDefaultPark = null;
		if(arr != null){
			int i = 0;
			for(i = 0;i<arr.length();i++){
				JSONObject jObj = arr.optJSONObject(i);
				if(jObj != null){
					if(jObj.optBoolean("IsHavePark")){
						jsonDefaultPark = jObj;
						break;
					}
				}
			}
			new Gson();
			if(jsonDefaultPark == null){  // 都无场内标示时，取ID=0的楼层
				for(i = 0;i<arr.length();i++){
					JSONObject jObj = arr.optJSONObject(i);
					if(jObj != null){
						if(jObj.optInt("ID") == 0){
							jsonDefaultPark = jObj;
							break;
						}
					}
				}
			}
		}

		if(listener != null){
			listener.dataReadyAndGetDefaultParkFloor(jsonDefaultPark);
		}
		return jsonDefaultPark;
	}

	/**
	 * Only top-level entries are checked, so in block mode nested floors are not found; true needs
	 * both IsHavePark and a matching ID.
	 */
	public boolean isParkFloor(int fid) {
		if (floorArr != null) {
			for (int i = 0; i < floorArr.length(); i++) {
				JSONObject jObj = floorArr.optJSONObject(i);
				Common.println("isParkFloor:" + jObj);
				if (jObj != null) {
					if(jObj.optBoolean("IsHavePark")){
						if(fid==jObj.optInt("ID")){
							return true;
						}
					}
				}
			}
		}

		return false;
	}

	private void getFloorData() {

		GsonRequest gsonRequest = new GsonRequest.Builder().needSystemParams().url(Constant.GET_MALLFLOORLIST).headers(null)
				.params(null).build();
		gsonRequest.setResponseHandler(new ResponseHandler<FloorListEntity>() {
			@Override
			public void onError(Request<FloorListEntity> request, VolleyError error) {

			}

			@Override
			public void onResponse(FloorListEntity response) {
				Log.d("floorlog","   ");
			}
		});
		RestUtil.getInstance().excute(gsonRequest);


		// The POST response is parsed as JSON, and its "d" array supplies the floor entries; error
		// responses are ignored.
		Map<String, String> params = new HashMap<String, String>();
		WebAPI.getInstance(mActivity).requestPost(Constant.GET_MALLFLOORLIST, params, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jsonObject = new JSONObject(response);
					Common.println("jsonObject ===" + jsonObject);
					// Only a result of 1 proceeds; any other result leaves floorArr and the rows
					// untouched.
					int m = CheckCallback.checkHttpResult(mActivity, jsonObject);
					if (m == 1) {
						floor.removeAllViews();

						// 全部
						if (isAllTag) {
							// The "All" pseudo-entry uses ID -99 and goes first, so it becomes the
							// default selection. Example: with isAllTag and IsHaveShop both true
							// and d = [A shop, B no shop, C shop], floorArr becomes [All, A, C]
							// with All checked.
							JSONObject jo = new JSONObject();
							jo.put("ID", -99);
							jo.put("Name", mActivity.getResources().getString(R.string.floor_fragment_v2_all));
							jo.put("Tag", "");
							jo.put("IsHavePark", "false");
							jo.put("IsHaveShop", "false");
							floorArr.put(jo);
						}
						for (int i = 0; i < jsonObject.optJSONArray("d").length(); i++) {
							if (IsHaveShop) {
								if (jsonObject.optJSONArray("d").optJSONObject(i).optBoolean("IsHaveShop")) {
									floorArr.put(jsonObject.optJSONArray("d").opt(i));
								}
							} else {
								floorArr.put(jsonObject.optJSONArray("d").opt(i));
							}
						}
						Common.println("floorArr==" + String.valueOf(floorArr));
						// The listener learns the default park floor before any flags are reset or
						// rows are drawn.
						getDefaultParkFloor(floorArr);

						for (int i = 0; i < floorArr.length(); i++) {
							floorArr.getJSONObject(i).put("selected", false);
						}
						// The first entry becomes the default selection. An empty floorArr makes
						// getJSONObject(0) throw; the exception is caught, no rows are drawn and
						// floorListLoadingComplete is not called.
						floorArr.getJSONObject(0).put("selected", true);
						for (int n = 0; n < floorArr.length(); n++) {
							setFloorData("",0, n, floorArr);
						}
						listener.floorListLoadingComplete();
					}
				} catch (JSONException jex) {
					jex.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

	// 场内场外分开
	private void setGGSJCAreaData() {
		// Builds one left item per area and shows one area's floors on the right. When
		// isWsgclfByMid is true, the area whose ID string equals WslfData.getFlag is shown, no
		// items are added and the area column is hidden; otherwise the first area is shown and
		// highlighted.
		area.removeAllViews();
		try {
			for (int i = 0; i < floorArr.length(); i++) {
				final JSONObject jsonObject = floorArr.optJSONObject(i);
				View item = LayoutInflater.from(mActivity).inflate(R.layout.floor_list_left_item, null);
				TextView areaNameLeft = (TextView) item.findViewById(R.id.area_name_left);
				TextView tagNameLeft = (TextView) item.findViewById(R.id.tag_name_left);
				ImageView arrowLeft = (ImageView) item.findViewById(R.id.arrow_left);
				arrowLeft.setVisibility(View.INVISIBLE);
				areaNameLeft.setText(jsonObject.optString("Name"));
				tagNameLeft.setText(jsonObject.optString("Description"));
				final String areaName = jsonObject.optString("Name");
				final int areaID = jsonObject.optInt("ID");
				if (WsgclfUtil.isWsgclfByMid(mActivity) && String.valueOf(areaID).equals(WslfData.getFlag(mActivity))) {
					JSONArray array = new JSONArray();
					array = jsonObject.getJSONArray("FloorList");
					setGGSJCFloorData(areaName, areaID, array);
				} else if(i == 0 && !WsgclfUtil.isWsgclfByMid(mActivity)) {
					JSONArray array = new JSONArray();
					array = jsonObject.getJSONArray("FloorList");
					setGGSJCFloorData(areaName, areaID, array);
					arrowLeft.setVisibility(View.VISIBLE);
					areaNameLeft.setTextColor(mActivity.getResources().getColor(R.color.red_text));
				}
				// m fixes this item's index; the click handler pairs area child n with floorArr
				// entry n, so it assumes one added child per area.
				final int m = i;
				item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Gives the tapped area the arrow and red text, resets the others to the
						// normal color, and redraws the floors of the tapped area using the name
						// and ID captured for it.
						for(int n = 0; n < floorArr.length(); n++){
							JSONObject jsonObjects = floorArr.optJSONObject(n);
							RelativeLayout view = (RelativeLayout)area.getChildAt(n);
							LinearLayout textLin = (LinearLayout)view.getChildAt(0);
							TextView areaNameLeft = (TextView)textLin.getChildAt(0);
							ImageView arrowLeft = (ImageView)view.getChildAt(1);
							if(n == m){
								arrowLeft.setVisibility(View.VISIBLE);
								areaNameLeft.setTextColor(mActivity.getResources().getColor(R.color.red_text));
								try{
									JSONArray array = new JSONArray();
									array = jsonObjects.getJSONArray("FloorList");
									setGGSJCFloorData(areaName, areaID, array);
								}catch(JSONException jex){
									jex.printStackTrace();
								}
							}else{
								arrowLeft.setVisibility(View.INVISIBLE);
								areaNameLeft.setTextColor(mActivity.getResources().getColor(R.color.text_90d3e6));
							}
						}
					}
				});
				if (!WsgclfUtil.isWsgclfByMid(mActivity)) {
					area.addView(item);
				} else {
					areaScroll.setVisibility(View.GONE);
				}
			}
		}catch(JSONException jex){
			jex.printStackTrace();
		}

	}

	/**
	 * Filters an area's floors by IsHaveShop as the main load does, reports the filtered list's
	 * default park floor, then redraws the right column so row i matches floorArray index i.
	 */
	private void setGGSJCFloorData(final String areaName,final int areaID,JSONArray array) {
		floor.removeAllViews();
		// 有商家则显示有商家的楼层
		JSONArray floorArray = new JSONArray();
		for (int i = 0; i < array.length(); i++) {
			if (IsHaveShop) {
				if (array.optJSONObject(i).optBoolean("IsHaveShop")) {
					floorArray.put(array.optJSONObject(i));
				}
			} else {
				floorArray.put(array.optJSONObject(i));
			}
		}
		getDefaultParkFloor(floorArray);

		Common.println("areaIDarray:" + WslfData.getFlag(mActivity));
		for (int i = 0; i < floorArray.length(); i++) {
			setFloorData(areaName,areaID, i, floorArray);
		}
	}

	/**
	 * Builds the row for entry i of jsonArray; areaName and areaID are passed unchanged to the
	 * click callback, and outside block mode they arrive as "" and 0.
	 */
	private void setFloorData(final String areaName,final int areaID, final int i, final JSONArray jsonArray) {

		final JSONObject jsonObject = jsonArray.optJSONObject(i);
		final View item = LayoutInflater.from(mActivity).inflate(R.layout.floor_list_right_item, null);
		// 场内场外分开
		if(mMallConfig != null && (!mMallConfig.isHaveBlock() || isInPark)){
			item.setBackgroundColor(mActivity.getResources().getColor(R.color.white_bg));
		}else{
			// 楼层列表显示灰色背景
			item.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_f3f3f3));
		}

		TextView floorNameRight = (TextView) item.findViewById(R.id.floor_name_right);
		TextView tagNameRight = (TextView) item.findViewById(R.id.tag_name_right);
		ImageView checkRight = (ImageView) item.findViewById(R.id.check_right);
		checkRight.setVisibility(View.INVISIBLE);
		final String name = jsonObject.optString("Name");
		floorNameRight.setText(name);
		tagNameRight.setText(jsonObject.optString("Tag"));
		if (jsonObject.optBoolean("selected")) {
			checkRight.setVisibility(View.VISIBLE);
		} else {
			checkRight.setVisibility(View.INVISIBLE);
		}
		Common.println("Runnable:"+areaID);
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// 更改UI显示
					for (int n = 0; n < floor.getChildCount(); n++) {
						LinearLayout linearLayout = (LinearLayout)floor.getChildAt(n);
						LinearLayout itemLinearLayout = (LinearLayout)linearLayout.getChildAt(0);
						ImageView imageView = (ImageView)itemLinearLayout.getChildAt(0);
						if (n == i) {
							imageView.setVisibility(View.VISIBLE);
						} else {
							imageView.setVisibility(View.INVISIBLE);
						}
					}

					// Flags are matched by name ignoring case, and in block mode also by area ID,
					// not by index; two floors sharing a name in one list would both end up
					// selected.
					if(mMallConfig != null && mMallConfig.isHaveBlock()){
						for(int m = 0;m <floorArr.length();m++){
							for(int n = 0;n<floorArr.optJSONObject(m).getJSONArray("FloorList").length();n++){
								if (floorArr.optJSONObject(m).optInt("ID")==areaID&& floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).optString("Name").equalsIgnoreCase(name)) {
									floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).put("selected", true);
								}else {
									floorArr.optJSONObject(m).getJSONArray("FloorList").getJSONObject(n).put("selected", false);
								}
							}
						}
					}else{
						// 更改楼层列表信息
						for (int i = 0; i < floorArr.length(); i++) {
							if (floorArr.getJSONObject(i).optString("Name").equalsIgnoreCase(name)) {
								floorArr.getJSONObject(i).put("selected", true);
							} else {
								floorArr.getJSONObject(i).put("selected", false);
							}
						}
					}

					// The Handler is created on the clicking thread, so the listener call runs on
					// that looper about 100 ms after the flags and check marks change.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// 回调单击事件
							if (listener != null) {
								listener.floorListItemClickCallBack(areaName,areaID, jsonObject);
							}
						}
					};
					// 延时回调
					handler.postDelayed(runnable, 100);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

		floor.addView(item);
	}

	/**
	 * 监听接口
	 * 
	 */
	public interface IFloorListCallBackListener {

		// 楼层列表加载完成
		public void floorListLoadingComplete();

		// 楼层列表单击的回调事件，带楼层所属区域，如果没有所属区域则为空
		public void floorListItemClickCallBack(String floorAreaName, int floorAreaID, JSONObject selectObj);

		// 场内场外分开
		public void dataReadyAndGetDefaultParkFloor(JSONObject selectObj);

	}

	public void setListener(IFloorListCallBackListener listener) {
		this.listener = listener;
	}

}
