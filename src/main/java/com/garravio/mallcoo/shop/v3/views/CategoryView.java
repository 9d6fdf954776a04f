package com.garravio.mallcoo.shop.v3.views;

import com.garravio.mallcoo.entity.CategoryEntity;

import java.util.List;

/**
 * Shows the categories the presenter loads.
 */
public interface CategoryView extends View {
    void updateAdapter(List<CategoryEntity> list);
}
