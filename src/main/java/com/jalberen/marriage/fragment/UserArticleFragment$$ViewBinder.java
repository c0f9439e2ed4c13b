/*
 * Butter Knife binder for UserArticleFragment: bind finds the recycler view and the swipe-refresh
 * layout in the source by id and casts each into the target's field, failing if either is missing.
 * Unbind sets both fields back to null.
 */
package com.jalberen.marriage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.widget.layout.SuperSwipeRefreshLayout;

public class UserArticleFragment$$ViewBinder<T extends UserArticleFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.<View>findRequiredView(source, R.id.rl_collect_article, "field 'rlCollectArticle'");
        target.rlCollectArticle = finder.<RecyclerView>castView(view, R.id.rl_collect_article, "field 'rlCollectArticle'");

        view = finder.<View>findRequiredView(source, R.id.srl_article, "field 'srlArticle'");
        target.srlArticle = finder.<SuperSwipeRefreshLayout>castView(view, R.id.srl_article, "field 'srlArticle'");
    }

    @Override
    public void unbind(T target) {
        target.rlCollectArticle = null;
        target.srlArticle = null;

    }
}
