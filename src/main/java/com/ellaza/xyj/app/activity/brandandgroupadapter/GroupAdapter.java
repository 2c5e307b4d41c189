/*
 * Builds a single list row that combines a grid of type categories with a stack of product-group
 * blocks, each block a small grid of up to six items. updataTypeData and updataGroupData copy new
 * lists into collections this adapter owns, then refresh. getView wires the type grid and the
 * "more" text once per distinct row view, refreshes the type grid, and rebuilds the group blocks
 * from groupBeans. Clicks go to the single onMyGroupClickListener, when one is set, carrying the
 * tapped BaseDataTypeListBean or typeItems entry.
 */
package com.ellaza.xyj.app.activity.brandandgroupadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellaza.commonlibs.widget.noscrollgridview.NoScrollGridView;
import com.ellaza.xyj.app.MyApp;
import com.ellaza.xyj.app.bean.BaseDataTypeListBean;
import com.ellaza.xyj.app.bean.GroupListBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.ycaomall.user.R;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends BaseAdapter {
	private Context mContext;
	private DisplayImageOptions countryOptions;
	private NoScrollGridView nsgv_group_typegv;
	private LinearLayout ll_group_ll;
	/**
	 * This list is cleared and refilled in place rather than reassigned, so the object given to
	 * GroupTypeAdapter and read by the type-grid click handler is always this one.
	 */
	private List<BaseDataTypeListBean> typeBeans;
	private GroupTypeAdapter groupAdapter;
	private List<GroupListBean> groupBeans;
	private onMyGroupClickListener mListener;
	public GroupAdapter(Context context){
		mContext = context;
		typeBeans = new ArrayList<BaseDataTypeListBean>();
		groupBeans = new ArrayList<GroupListBean>();
		countryOptions = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(MyApp.imageLoadingRes)
		.showImageOnLoading(MyApp.imageLoadingRes)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
		.showImageOnFail(MyApp.imageLoadingRes).cacheOnDisk(true)
		.displayer(new FadeInBitmapDisplayer(300, true, false, false))
		.build();
	}
	/**
	 * 更新产品专区找类别的方法
	 * @param typeData
	 */
	public void updataTypeData(List<BaseDataTypeListBean> typeData){
		// Clearing before addAll replaces the contents instead of appending. A null typeData
		// throws after the clear, which leaves the list empty.
		typeBeans.clear();
		typeBeans.addAll(typeData);
		notifyDataSetChanged();
	}
	/**
	 * 更新产品专区组合
	 * @param groupData
	 */
	public void updataGroupData(List<GroupListBean> groupData){
		// Same replace-in-place step as for the types; the group blocks are rebuilt on the next
		// getView.
		groupBeans.clear();
		groupBeans.addAll(groupData);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// There is always exactly one row; the type grid and all group blocks live inside it.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.view_group, null);
		}
		// Views and listeners are wired whenever the row view differs from the one wired last.
		// Later getView calls only refresh the data.
		NoScrollGridView grid = (NoScrollGridView) convertView.findViewById(R.id.nsgv_group_typegv);
		// The reference check keeps listeners from being attached again on every refresh. The
		// lookup of the "more" text sits inside it, so that text is also wired once per row view.
		if(nsgv_group_typegv!=grid){
			nsgv_group_typegv = grid;
			groupAdapter = new GroupTypeAdapter(mContext, typeBeans);
			nsgv_group_typegv.setAdapter(groupAdapter);
			nsgv_group_typegv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
					if(mListener!=null){
						// position comes from the type grid and indexes typeBeans directly, so the
						// grid's item order is taken to match typeBeans.
						mListener.onGroupTypeClick(typeBeans.get(position));
					}
				}
			});
			TextView tv_group_more = (TextView) convertView.findViewById(R.id.tv_group_more);
			tv_group_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mListener!=null){
						mListener.onMoreTextClick();
					}
				}
			});
		}
		// This runs on every pass, so the type grid picks up changes made through updataTypeData.
		groupAdapter.notifyDataSetChanged();
		// When groupBeans is empty, the old blocks are neither removed nor rebuilt, so the
		// container keeps whatever it last showed.
		if(groupBeans.size()>0){
			LinearLayout groupll = (LinearLayout) convertView.findViewById(R.id.ll_group_ll);
			// Clearing first keeps blocks from piling up. Each pass inflates a fresh view per
			// group, so three groups give exactly three children.
			groupll.removeAllViews();
			for(int i = 0;i<groupBeans.size();i++){
				final GroupListBean glb = groupBeans.get(i);
				View v = createGroupView(glb);
				groupll.addView(v);
			}
		}
		
		return convertView;
	}
	/**
	 * 创建产品组合view
	 * @param glb
	 * @return
	 */
	private View createGroupView(GroupListBean glb) {
		// Each call inflates a new block with its own GroupGroupAdapter, so no block is reused
		// between passes.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_group_group, null);
		NoScrollGridView gv = (NoScrollGridView) view.findViewById(R.id.nsgv_group_groupgv);
		GroupGroupAdapter adapter = new GroupGroupAdapter(mContext, glb);
		gv.setAdapter(adapter);
		// Captured for the click handler. GroupGroupAdapter shows only the first six entries, so
		// grid positions 0 to 5 map to the same indexes here.
		final List<GroupListBean.typeItems> datas = glb.getTypeItems();
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				if(mListener!=null){
					mListener.onGrouPListClick(datas.get(position));
				}
			}
		});
		
		return view;
	}
	/**
	 * 定义点击事件
	 * @param listener
	 */
	public void setonMyGroupClickListener(onMyGroupClickListener listener){
		this.mListener = listener;
	}
	/**
	 * Receives three kinds of tap: a tap in the type grid, a tap inside a group block, and a tap
	 * on the "more" text.
	 */
	public interface onMyGroupClickListener{
		
		void onGroupTypeClick(BaseDataTypeListBean type);
		void onGrouPListClick(GroupListBean.typeItems bean);
		void onMoreTextClick();
	}
}
