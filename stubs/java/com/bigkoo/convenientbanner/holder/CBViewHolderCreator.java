/*
 * Replacement for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (ConvenientBanner):
 * gives ConvenientBanner a new page Holder (a com.bigkoo.convenientbanner.holder.Holder) for each page it makes.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
