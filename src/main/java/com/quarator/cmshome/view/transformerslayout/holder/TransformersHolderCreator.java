/*
 * Pairs a layout resource id with a factory that wraps an item View in a typed Holder.
 */
package com.quarator.cmshome.view.transformerslayout.holder;

import android.view.View;

/**
 *
 * Class:
 * TransformersHolderCreator
 *
 */
public interface TransformersHolderCreator<T>
{
    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
