/*
 * Holds two lists of MeikeItemBean, listx and listy, each stored and returned by reference, so
 * changes through either side are shared.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class MeikeCotentBean  extends  BaseBean  {
    private List<MeikeItemBean> listx;

    public List<MeikeItemBean> getListx() {
        return listx;
    }

    public void setListx(List<MeikeItemBean> listx) {
        this.listx = listx;
    }

    public List<MeikeItemBean> getListy() {
        return listy;
    }

    public void setListy(List<MeikeItemBean> listy) {
        this.listy = listy;
    }

    private  List<MeikeItemBean>  listy ;

    @Override
    public String toString() {
        // String concatenation calls each list's toString, and a null list prints as null instead
        // of throwing.
        return "MeikeCotentBean{" +
                "listx=" + listx +
                ", listy=" + listy +
                '}';
    }
}
