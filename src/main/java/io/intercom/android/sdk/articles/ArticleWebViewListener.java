/*
 * Callbacks reporting an article page load's start, finish, failure or not-found result.
 */
package io.intercom.android.sdk.articles;

public interface ArticleWebViewListener {

    void articleNotFound();

    void onArticleFinishedLoading();

    void onArticleLoadingError();

    void onArticleStartedLoading();
}
