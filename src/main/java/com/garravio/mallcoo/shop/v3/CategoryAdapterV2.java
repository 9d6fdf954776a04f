/*
 * Grid adapter that shows each CategoryEntity as a label with an icon, reusing item views through
 * a ViewHolder kept in the view's tag. The label's selected state follows the entity's checked
 * flag. Icons with a URL are fetched through DownImage, and the URL is also stored in the image
 * view's tag, so a download that finishes after the view was reused is ignored. Entries with no
 * URL get a fixed food icon.
 */
package com.garravio.mallcoo.shop.v3;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravio.mallcoo.R;
import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.util.DownImage;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class CategoryAdapterV2 extends BaseAdapter {
	public List<CategoryEntity> list;
	public  Context mContext;
	public  LayoutInflater inflater;

	public CategoryAdapterV2(Context context,List<CategoryEntity> list) {
		this.mContext = context;
		this.list = list;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id, so an id does not stay with an entity when the list
		// changes.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder mViewHolder;
		// A recycled view without a holder in its tag is treated as new and inflated again.
		if (convertView != null&&convertView.getTag()!=null) {// 不是第一次初始化数据走这里                                               
			mViewHolder = (ViewHolder) convertView.getTag();
		}else{
			mViewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.category_grid_item_v2, null);
			mViewHolder.img = (NetworkImageView) convertView.findViewById(R.id.tag_img);
			mViewHolder.check = (ImageView) convertView.findViewById(R.id.check);
			mViewHolder.tag = (TextView) convertView.findViewById(R.id.tag);
			convertView.setTag(mViewHolder);
		}
		final CategoryEntity entity = this.list.get(position);
		mViewHolder.tag.setText(entity.getVal());
		// The holder's check image is never touched here; the checked state shows only through the
		// label's selected state.
		final boolean isCheck = entity.isChecked();
		mViewHolder.tag.setSelected(isCheck);
		final String imgURL = entity.getIcon();
		if (!TextUtils.isEmpty(imgURL)) {
			mViewHolder.img.setTag(imgURL);
			setImg(imgURL, mViewHolder.img);
		} else {
			mViewHolder.img.setImageResource(R.drawable.ic_shoplist_food);
			mViewHolder.img.setDefaultImageResId(R.drawable.ic_shoplist_food);
			// Setting the tag to an empty string keeps a pending download for this view's previous
			// URL from matching in setImg, so it cannot overwrite the food icon.
			mViewHolder.img.setTag("");
		}
		return convertView;
	}
	
	/**
	 * Download errors are ignored, so the view keeps whatever it showed before. A download for a
	 * view that was reused for another icon meanwhile (its tag no longer the URL) is dropped.
	 */
	private void setImg(final String url ,final NetworkImageView iv) {
		DownImage.getInstance(mContext).singleDownloadImgFull(url, new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}
					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						if (response != null && url.equals(iv.getTag())) {
							iv.setImageBitmap(response.getBitmap());
							iv.setDefaultImageBitmap(response.getBitmap());
						}
					}
				});
	}
	
	public class ViewHolder{
		public NetworkImageView img;
		public TextView tag;
		public ImageView check;
	}
}
