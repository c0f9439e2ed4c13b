/*
 * Replacement for com.bigkoo.convenientbanner.listener.OnItemClickListener (ConvenientBanner):
 * told the position in the page list of a tapped page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
