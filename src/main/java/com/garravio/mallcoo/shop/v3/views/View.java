package com.garravio.mallcoo.shop.v3.views;

/**
 * A view a presenter is attached to.
 */
public interface View {
}
