/*
 * Loads categories from a CategoryDataSource and forwards the parsed list to the attached
 * CategoryView, cancelling the data source when the presenter stops.
 */
package com.garravio.mallcoo.shop.v3.presenter;

import com.garravio.mallcoo.entity.CategoryEntity;
import com.garravio.mallcoo.shop.v3.callback.CategoryListener;
import com.garravio.mallcoo.shop.v3.model.CategoryDataSource;
import com.garravio.mallcoo.shop.v3.views.CategoryView;
import com.garravio.mallcoo.shop.v3.views.View;

import java.util.List;

public class CategoryPresenter implements Presenter {


    private CategoryDataSource mDataSource = new CategoryDataSource();
    private CategoryView mCategoryView;

    public void loadCategory() {
        // The anonymous listener pushes each successful result into mCategoryView, so attachView
        // must have run before a response arrives.
        mDataSource.getData(new CategoryListener() {
            @Override
            protected void onSuccess(List<CategoryEntity> listData) {
                mCategoryView.updateAdapter(listData);
            }
        }, null);
    }


    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels the data source when the presenter stops.
        mDataSource.cancel();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void attachView(View v) {
        // Any View passed in must be a CategoryView, or this cast throws ClassCastException.
        mCategoryView = (CategoryView) v;
    }
}
