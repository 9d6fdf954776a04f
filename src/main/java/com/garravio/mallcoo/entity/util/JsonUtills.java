/*
 * Reads the JSON array under key "c" and turns each element into a CategoryEntity by copying its
 * cid, icon and val fields, in array order.
 */
package com.garravio.mallcoo.entity.util;

import com.garravio.mallcoo.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtills {
	
	public static CategoryEntity convert2Category(JSONObject jsonData)
	{
		CategoryEntity categoryEntity=new CategoryEntity();
		// Fields are read in the order cid, icon, val. The first missing or mistyped one throws,
		// so the later setters are skipped and the partly filled entity is still returned.
		try {
			categoryEntity.setCid(jsonData.getInt("cid"));
			categoryEntity.setIcon(jsonData.getString("icon"));
			categoryEntity.setVal(jsonData.getString("val"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return categoryEntity;
	}
	
	public static List<CategoryEntity> convert2CategoryList(JSONObject jsonData)
	{
		List<CategoryEntity> list=new ArrayList<CategoryEntity>();
		for(int i=0;i<jsonData.optJSONArray("c").length();i++)
		{
			list.add(convert2Category(jsonData.optJSONArray("c").optJSONObject(i)));		
		}
		return list;
	}

	
}
