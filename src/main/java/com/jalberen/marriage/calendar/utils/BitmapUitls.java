/*
 * Chooses and decodes a schedule icon for a calendar cell from three values: a mark flag, an
 * overdue flag and a task type. markID selects the icon set, with 0 for the plain set and 1 for
 * the "_time" sets; overTimeed is read only under markID 1, where it switches to the "_time_yuqi"
 * set; taskType 1 to 8 selects the icon within the set. The Context given at construction supplies
 * the resources, and each call decodes a new Bitmap from them.
 */
package com.jalberen.marriage.calendar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalberen.marriage.R;

/**
 *用于动态设置表格背景
 */
public class BitmapUitls{
	
	private Context mContext;
	
	/**
	 * Keeps only the context, because every decode needs its Resources.
	 */
	public BitmapUitls(Context context){
		this.mContext=context;		
	}
	
	/**
	 * Builds a new Bitmap on every call with no caching. For example, markID 1, overTimeed false
	 * and taskType 4 decode icon_sch_miyuelvxing_time, and the same call with overTimeed true
	 * decodes icon_sch_miyuelvxing_time_yuqi.
	 */
	public Bitmap setBackgroud(int markID,boolean overTimeed,int taskType){
		Bitmap bitmap=null;
		// With markID 0, overTimeed has no effect.
		if(markID==0){
			switch(taskType){
				case 1:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunlijiudian);
					break;			
				case 2:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunqing);
					break;
				case 3:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_xinrenjueding);
					break;
				case 4:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_miyuelvxing);					
					break;
				case 5:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshasheying);
					break;
				case 6:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_zhubaozhuanjie);
					break;
				case 7:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunfang);
					break;
				case 8:
					bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshalifu);
					break;
					
				// A taskType outside 1 to 8 leaves bitmap null; the same holds in the other two
				// switches.
				default:
					break;
			}
		}else if(markID==1){
			//已过期
			if(overTimeed){
				// The case numbers here match those of the plain and "_time" switches, so one
				// taskType refers to the same kind of icon in all three sets.
				switch(taskType){
					case 1:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_jiudian_time_yuqi);
						break;			
					case 2:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunqing_time_yuqi);
						break;
					case 3:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_xinrenjueding_time_yuqi);
						break;
					case 4:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_miyuelvxing_time_yuqi);					
						break;
					case 5:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshasheyin_time_yuqi);
						break;
					case 6:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_zhubaozhuanjie_time_yuqi);
						break;
					case 7:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunfang_time_yuqi);
						break;
					case 8:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshalifu_time_yuqi);
						break;
						
					default:
						break;
				}
			}else{
				switch(taskType){
					case 1:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_jiudian_time);
						break;			
					case 2:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunqing_time);
						break;
					case 3:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_xinrenjueding_time);
						break;
					case 4:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_miyuelvxing_time);					
						break;
					case 5:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshasheyin_time);
						break;
					case 6:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_zhubaozhuanjie_time);
						break;
					case 7:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunfang_time);
						break;
					case 8:
						bitmap=BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_sch_hunshalifu_time);
						break;
						
					default:
						break;
				}
			}
		}
		// Null for any markID other than 0 or 1, or for an unmatched taskType, so callers must
		// check it before drawing.
		return bitmap;
	}
}
