/*
 * Builds filter sections at runtime from a list of FilterBean entries and keeps the caller's
 * HashMap in step with what the user picks. Each entry becomes one inflated section, appended to
 * the supplied LinearLayout in list order. The entry's type decides the control: a single-choice
 * tag group, a multi-choice tag group (text, icon, or icon plus label), or a pair of min/max text
 * fields. The map is keyed by the entry's column value and is written only from listeners, so it
 * changes after the call returns, as the user interacts. The second method follows the same scheme
 * but differs in some layouts, in range handling and in one selection limit.
 */
package com.jalberen.marriage.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.Tools;
import com.jalberen.marriage.entity.FilterBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds only static helpers with no state of their own. Each call appends views to the given
 * container and never clears it, so two calls with the same list on the same container show every
 * section twice.
 */
public class FilterViewUtil {

    /**
     * 动态生成分类筛选条件
     */
    public static void initFilterView(final Context mContext, final List<FilterBean> filterBeanList, LinearLayout llFilter, final HashMap<String, Object> hashMap) {
        // An entry whose type matches none of the branches below is skipped, and no view is added
        // for it.
        for (final FilterBean filterBean : filterBeanList) {
            // Single-choice text tags. The pick is stored under the column key either as a
            // one-element set holding the child's category id, or as the child's JSON text when it
            // has one.
            if (filterBean.getType() == 180) {
                // Inflated without a parent, so the layout attributes of the root are not applied
                // here; the section is attached to llFilter with addView further down.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                // The adapter is built on the children list itself. Tag positions reported to the
                // select listener therefore index straight into filterBean.getChildren().
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {

                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        // Passing the flow layout as parent with attachToRoot false gives the tag
                        // its layout params, while the flow layout attaches the view itself.
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_tv, parent, false);
                        tv.setText(s.getCategoryName());
                        return tv;
                    }

                });
                llFilter.addView(view);
                mFlowLayout.setMaxSelectCount(1);//单选就设置为1
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // With a limit of one, the position set holds at most one element. That is
                        // why only the first element from the iterator is read in each of the
                        // lookups below.
                        if (selectPosSet.size() > 0) {
                            String jsonStr = filterBean.getChildren().get(selectPosSet.iterator().next()).getJson();
                            // Example: if the chosen child has an empty JSON string and category
                            // id 7, the map gets {7} under the column key; otherwise it gets that
                            // child's JSON text.
                            if (TextUtil.isEmpty(jsonStr)) {
                                Set<Integer> set = new HashSet<>();
                                set.add(filterBean.getChildren().get(selectPosSet.iterator().next()).getCategoryId());
                                hashMap.put(filterBean.getCol(), set);
                            } else {
                                hashMap.put(filterBean.getCol(), filterBean.getChildren().get(selectPosSet.iterator().next()).getJson());
                            }
                        } else {
                            // Clearing the only pick removes the column entry, so the section
                            // stops contributing any condition to the map.
                            if (hashMap.containsKey(filterBean.getCol())) {
                                hashMap.remove(filterBean.getCol());
                            }
                        }
                    }
                });

            } else if (filterBean.getType() == 181) {
                // Multi-choice text tags. Every selection change replaces the column's value with
                // a new set of the selected children's category ids.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {

                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_tv, parent, false);
                        tv.setText(s.getCategoryName());
                        return tv;
                    }

                });
                mFlowLayout.setMaxSelectCount(-1);//不做限制
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // The set is rebuilt from all current positions each time, so deselecting
                        // a tag drops its id. Clearing every tag leaves an empty set under the key
                        // rather than removing the key.
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);

            } else if (filterBean.getType() == 182) {
                // Range input. The contents of two text fields are written as a small JSON object
                // with min and max members.
                final LinearLayout view;
                // The first child's name does three jobs: it is the unit label on both fields, it
                // picks the layout, and it switches on carat scaling. The children list must
                // therefore have at least one element, or get(0) throws.
                final String categoryName = filterBean.getChildren().get(0).getCategoryName();
                if (categoryName.equals("元")) {//单位为元时用价格区间布局，否则用重量区间布局
                    view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_range_price, null);
                } else {
                    view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_range_weight, null);
                }

                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                ((TextView) view.findViewById(R.id.tv_max_unit)).setText(categoryName);
                ((TextView) view.findViewById(R.id.tv_min_unit)).setText(categoryName);
                final EditText et_min = ((EditText) view.findViewById(R.id.et_min));
                final EditText et_max = ((EditText) view.findViewById(R.id.et_max));
                // One watcher instance serves both fields, so an edit to either field re-evaluates
                // the whole pair.
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        synchronized (new Object()) {
                            // Both bounds are required. If either field is empty the column is
                            // removed, so a half-filled range never stays in the map.
                            if (TextUtil.isEmpty(Tools.getText(et_min)) || TextUtil.isEmpty(Tools.getText(et_max))) {
                                hashMap.remove(filterBean.getCol());
                                return;
                            }
                            // The text is read again after the emptiness check, and these locals
                            // are overwritten when carat scaling applies.
                            String minValue = Tools.getText(et_min);
                            String maxValue = Tools.getText(et_max);
                            // Carat input is converted to whole hundredths. Text that does not
                            // parse as a number removes the column instead of storing anything.
                            if (categoryName.equals("克拉")) {
                                try {
                                    // The value is scaled by 100, then 0.5 is added before the int
                                    // cast truncates, which rounds to the nearest hundredth. For
                                    // example, 1.25 gives 125.5 and then 125; 0.333 gives 33.8 and
                                    // then 33.
                                    minValue = ((int) (Double.parseDouble(minValue) * 100 + 0.5)) + "";
                                    maxValue = ((int) (Double.parseDouble(maxValue) * 100 + 0.5)) + "";
                                } catch (NumberFormatException e) {
                                    hashMap.remove(filterBean.getCol());
                                    return;
                                }
                            }
                            // Values are inserted without quotes: 100 and 500 produce
                            // {"min":100,"max":500}. For units other than carat the text is not
                            // parsed, so the field contents go into the string exactly as typed.
                            hashMap.put(filterBean.getCol(), String.format("{\"min\":%s,\"max\":%s}", minValue, maxValue));
                        }
                    }
                };
                et_min.addTextChangedListener(textWatcher);
                et_max.addTextChangedListener(textWatcher);
                llFilter.addView(view);
            } else if (filterBean.getType() == 187) {
                // Multi-choice tags showing an icon with a label. Ids are stored as a set, as for
                // the text variant. The click listener below also restyles the tapped tag.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        // The root of this item layout is cast to LinearLayout and must contain
                        // tv_name and iv_logo; the click listener looks up both views again by
                        // these ids.
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img_and_tv, parent, false);
                        TextView tv_name = (TextView) linearLayout.findViewById(R.id.tv_name);
                        tv_name.setText(s.getCategoryName());
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_logo);
                        // ImagePathUtil returns the icon value unchanged, so the child's icon
                        // field is handed to PicassoUtils as is.
                        PicassoUtils.setImage(imageView, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view23", s.getIcon()));
                        return linearLayout;
                    }
                });
                // No limit, so any number of icon tags may be selected at once.
                mFlowLayout.setMaxSelectCount(-1);
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        // Positions come from the flow layout and index the same children list
                        // that was given to the adapter.
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        // The column value is replaced on every change, so the map tracks the
                        // current selection, including an empty set when nothing is chosen.
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Flips the tapped tag's own selected flag, then copies the new state onto
                        // the label colour and the icon's selected flag. The new state is returned
                        // to the flow layout.
                        view.setSelected(!view.isSelected());
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        // The first colour marks a selected tag and the second an unselected one;
                        // both are parsed on every tap.
                        tv_name.setTextColor(view.isSelected() ? Color.parseColor("#D2001E") : Color.parseColor("#666666"));
                        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                        iv_logo.setSelected(view.isSelected());
                        return view.isSelected();
                    }
                });
                llFilter.addView(view);
            } else if (filterBean.getType() == 188) {
                // Multi-choice tags rendered as icons only. No click listener is set, so only the
                // flow layout's own selection handling applies.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        // The inflated root is cast straight to ImageView, so layout_filter_img
                        // must have an ImageView as its root.
                        ImageView tv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img, parent, false);
                        PicassoUtils.setImage(tv, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view23", s.getIcon()));
                        return tv;
                    }
                });
                mFlowLayout.setMaxSelectCount(-1);
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        // Same rebuild-on-change storage as the other multi-choice groups.
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);

            } else if (filterBean.getType() == 190) {
                // Same behaviour as type 187, but with a different item layout and a different
                // style argument for the icon path.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img_and_tv_5, parent, false);
                        TextView tv_name = (TextView) linearLayout.findViewById(R.id.tv_name);
                        tv_name.setText(s.getCategoryName());
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_logo);
                        // This branch passes "view22" as the style where the other icon branches
                        // pass "view23"; ImagePathUtil does not use the style value.
                        PicassoUtils.setImage(imageView, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view22", s.getIcon()));
                        return linearLayout;
                    }

                });
                mFlowLayout.setMaxSelectCount(-1);
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Same click handling as type 187: toggle the tag, recolour the label and
                        // sync the icon's selected flag.
                        view.setSelected(!view.isSelected());
                        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
                        tv_name.setTextColor(view.isSelected() ? Color.parseColor("#D2001E") : Color.parseColor("#666666"));
                        ImageView iv_logo = (ImageView) view.findViewById(R.id.iv_logo);
                        iv_logo.setSelected(view.isSelected());
                        return view.isSelected();
                    }
                });
                llFilter.addView(view);
            }
        }
    }

    /**
     * 动态生成镶钻分类筛选条件
     */
    public static void initFilterViewForNestedDiamond(final Context mContext, final List<FilterBean> filterBeanList, LinearLayout llFilter, final HashMap<String, Object> hashMap) {

        // Same construction loop as initFilterView, writing into the caller's map under each
        // entry's column key. The differences are noted on the branches where they occur.
        for (final FilterBean filterBean : filterBeanList) {
            // Single-choice text tags, stored exactly as in the first method. The map gets a
            // one-element id set, or the child's JSON when present, and the key is removed when
            // nothing is selected.
            if (filterBean.getType() == 180) {
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {

                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_tv, parent, false);
                        tv.setText(s.getCategoryName());
                        return tv;
                    }

                });
                llFilter.addView(view);
                mFlowLayout.setMaxSelectCount(1);//单选就设置为1
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        if (selectPosSet.size() > 0) {
                            // The position is the single selected index; an empty JSON string
                            // makes the code fall back to the child's category id.
                            String jsonStr = filterBean.getChildren().get(selectPosSet.iterator().next()).getJson();
                            if (TextUtil.isEmpty(jsonStr)) {
                                Set<Integer> set = new HashSet<>();
                                set.add(filterBean.getChildren().get(selectPosSet.iterator().next()).getCategoryId());
                                hashMap.put(filterBean.getCol(), set);
                            } else {
                                hashMap.put(filterBean.getCol(), filterBean.getChildren().get(selectPosSet.iterator().next()).getJson());
                            }
                        } else {
                            if (hashMap.containsKey(filterBean.getCol())) {
                                hashMap.remove(filterBean.getCol());
                            }
                        }
                    }
                });

            } else if (filterBean.getType() == 181) {
                // Multi-choice text tags. Each change stores the full current set of selected
                // category ids, which is empty once every tag is cleared.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {

                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_tv, parent, false);
                        tv.setText(s.getCategoryName());
                        return tv;
                    }

                });
                mFlowLayout.setMaxSelectCount(-1);//不做限制
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);

            } else if (filterBean.getType() == 182) {
                // This branch always uses the price range layout, whatever the unit, and applies
                // no carat scaling.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_range_price, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                // The first child's name is used only as the unit label here, but the children
                // list must still be non-empty for get(0).
                final String categoryName = filterBean.getChildren().get(0).getCategoryName();
                ((TextView) view.findViewById(R.id.tv_max_unit)).setText(categoryName);
                ((TextView) view.findViewById(R.id.tv_min_unit)).setText(categoryName);
                final EditText et_min = ((EditText) view.findViewById(R.id.et_min));
                final EditText et_max = ((EditText) view.findViewById(R.id.et_max));
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // If either bound is empty the column is removed. Otherwise both field
                        // texts go into the JSON as typed.
                        if (TextUtil.isEmpty(Tools.getText(et_min)) || TextUtil.isEmpty(Tools.getText(et_max))) {
                            hashMap.remove(filterBean.getCol());
                            return;
                        }
                        // Example: 2000 and 8000 produce {"min":2000,"max":8000}; no parsing or
                        // rounding happens in this method.
                        hashMap.put(filterBean.getCol(), String.format("{\"min\":%s,\"max\":%s}", Tools.getText(et_min), Tools.getText(et_max)));
                    }
                };
                et_min.addTextChangedListener(textWatcher);
                et_max.addTextChangedListener(textWatcher);
                llFilter.addView(view);
            } else if (filterBean.getType() == 187) {
                // Icon-and-label multi-choice tags. Unlike the first method, no click listener is
                // set, so labels and icons are not recoloured on tap.
                final LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img_and_tv, parent, false);
                        TextView tv_name = (TextView) linearLayout.findViewById(R.id.tv_name);
                        tv_name.setText(s.getCategoryName());
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_logo);
                        PicassoUtils.setImage(imageView, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view23", s.getIcon()));
                        return linearLayout;
                    }
                });
                mFlowLayout.setMaxSelectCount(-1);
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);

            } else if (filterBean.getType() == 188) {
                // Icon-only tags. This branch does not call setMaxSelectCount, so the flow layout
                // keeps its default limit; selected ids are stored as a set, as elsewhere.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        // The inflated root is cast directly to ImageView, as in the first method.
                        ImageView tv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img, parent, false);
                        PicassoUtils.setImage(tv, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view23", s.getIcon()));
                        return tv;
                    }
                });
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);

            } else if (filterBean.getType() == 190) {
                // Icon-and-label tags using a separate item layout from the first method, and with
                // no click recolouring.
                LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_flowlayout, null);
                ((TextView) view.findViewById(R.id.tv_title)).setText(filterBean.getCategoryName());
                TagFlowLayout mFlowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
                mFlowLayout.setAdapter(new TagAdapter<FilterBean.ChildrenBean>(filterBean.getChildren()) {
                    @Override
                    public View getView(FlowLayout parent, int position, FilterBean.ChildrenBean s) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_filter_img_and_tv_5_for_nested, parent, false);
                        TextView tv_name = (TextView) linearLayout.findViewById(R.id.tv_name);
                        tv_name.setText(s.getCategoryName());
                        ImageView imageView = (ImageView) linearLayout.findViewById(R.id.iv_logo);
                        PicassoUtils.setImage(imageView, ImagePathUtil.getImageFullUrl(ImagePathUtil.BUCKET_CATEGORY, "view22", s.getIcon()));
                        return linearLayout;
                    }

                });
                mFlowLayout.setMaxSelectCount(-1);
                mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        Set<Integer> set = new HashSet<>();
                        for (int i : selectPosSet) {
                            set.add(filterBean.getChildren().get(i).getCategoryId());
                        }
                        // Replaces the column value with the ids of all currently selected
                        // positions on every change.
                        hashMap.put(filterBean.getCol(), set);
                    }
                });
                llFilter.addView(view);
            }
        }
    }

}
