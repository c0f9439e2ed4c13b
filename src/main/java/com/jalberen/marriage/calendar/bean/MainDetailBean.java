/*
 * Represents one row of a sectioned list: either a header that carries only its title text, or an
 * item that wraps a yearly list entry.
 */
package com.jalberen.marriage.calendar.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.jalberen.marriage.entity.ListByYearBean;

/**
 * 主要bean以及数据
 */
public class MainDetailBean extends SectionEntity<ListByYearBean.YearListMapBean.YearListBean> {
    public MainDetailBean(boolean isHeader, String header) {
        super(isHeader, header);
    }


    public MainDetailBean(ListByYearBean.YearListMapBean.YearListBean t) {
        super(t);
    }
}
