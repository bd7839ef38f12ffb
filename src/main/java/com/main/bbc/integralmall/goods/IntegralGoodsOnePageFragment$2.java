package com.main.bbc.integralmall.goods;

import com.quarator.data.SynHistoryBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Anonymous TypeToken subclass that keeps the generic type List<SynHistoryBean.SynHistory> at
 * runtime, so Gson can deserialize a JSON array into that list.
 */
class IntegralGoodsOnePageFragment$2 extends TypeToken<List<SynHistoryBean.SynHistory>> {
    final IntegralGoodsOnePageFragment fragment;

    IntegralGoodsOnePageFragment$2(final IntegralGoodsOnePageFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
