/*
 * Opens the article content screen for the article at a fixed list position, passing its id as the
 * articleId extra. The article is looked up in the adapter's list at click time.
 * FLAG_ACTIVITY_SINGLE_TOP keeps a repeated click from stacking a second content screen when one
 * is already on top.
 */
package com.renvaren.adapter;

import android.content.Intent;
import android.view.View;

import com.renvaren.ui.activity.UiArticleContent;

class ArticleClickListener implements View.OnClickListener {

    final ArticleAdapter adapter;
    final int position;

    ArticleClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UiArticleContent.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("articleId", adapter.articles.getItem(position).getId());
        adapter.context.startActivity(intent);
    }
}
