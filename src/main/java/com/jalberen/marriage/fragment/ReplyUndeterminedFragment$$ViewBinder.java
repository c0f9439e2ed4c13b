package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

/**
 * Finds fields annotated with {@code @Bind}.
 */
public class ReplyUndeterminedFragment$$ViewBinder<T extends ReplyUndeterminedFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Bind annotated fields and methods in the specified {@link View}. The view and its source
   * must share the same ancestor.
   * 将指定容器{res}中注解的域与控件绑定。
   * @param finder 用于在res中寻找控件。
   * @param target 接收的target。
   * @param source 寻找的容器，与接收的target必须有共同的祖先。
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids must exist in the inflated layout. findRequiredView fails instead of returning
    // null, so the fragment uses these fields unchecked once they are bound.
    view = finder.findRequiredView(source, R.id.rl_collect_goods, "field 'rlCollectGoods'");
    target.rlCollectGoods = finder.castView(view, R.id.rl_collect_goods, "field 'rlCollectGoods'");
    view = finder.findRequiredView(source, R.id.srl_goods, "field 'srlGoods'");
    target.srlGoods = finder.castView(view, R.id.srl_goods, "field 'srlGoods'");
  }

  /**
   * Unbinds views from the target. It is the caller's responsibility to ensure, that this method
   * is called only once for each target.
   * 解绑annotated在target中的相关域与控件。调用者必保证此方法只针对每个target调用一次。
   * @param target 绑定的target。
   */
  @Override
  public void unbind(T target) {
    // The fragment's srlGoods null checks depend on these fields being nulled here to tell that
    // its view has been destroyed.
    target.rlCollectGoods = null;
    target.srlGoods = null;
  }
}
