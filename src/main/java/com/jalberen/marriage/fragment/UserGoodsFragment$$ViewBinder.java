/*
 * Binds the collected-goods list and its pull-to-refresh container onto a UserGoodsFragment;
 * neither view gets a listener here, because the fragment registers its own in initView.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class UserGoodsFragment$$ViewBinder<T extends UserGoodsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_collect_goods, "field 'rlCollectGoods'");
    target.rlCollectGoods = finder.castView(view, R.id.rl_collect_goods, "field 'rlCollectGoods'");
    view = finder.findRequiredView(source, R.id.srl_goods, "field 'srlGoods'");
    target.srlGoods = finder.castView(view, R.id.srl_goods, "field 'srlGoods'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; the nulled srlGoods is what the
   * fragment's late-response guards check for.
   */
  @Override public void unbind(T target) {
    target.rlCollectGoods = null;
    target.srlGoods = null;
  }
}
