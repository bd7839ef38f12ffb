package com.main.bbc.kotlin.category;

import static com.quarator.classesification.Screens.tapRow;
import static com.quarator.classesification.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrazo.supplychain.R;
import com.elrazo.supplychain.server.MallServer;
import com.quarator.classesification.Bean.MultiCategory;
import com.quarator.retrofit.category.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job: the category screen (route category, CategoryActivityKT), shop and points mall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CategoryActivityKTTest {

    @Before
    public void setUp() {
        MallServer.get().reset();
    }

    private Activity open(String categoryType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivityKT.class).putExtra("categoryType", categoryType);
        Activity activity = Robolectric.buildActivity(CategoryActivityKT.class, intent).setup().visible().get();
        waitFor(() -> sub(activity).size() > 0 && sub(activity).get(0).itemType == 2);
        return activity;
    }

    @Test
    public void categoryScreenLoadsAndHandsSubItemToSearchResult() {
        Activity activity = open("1");
        List<?> parents = ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.parentRv)).getAdapter()).getData();
        assertEquals(2, parents.size());
        assertEquals("食品饮料", ((Category) parents.get(0)).categoryName);
        assertTrue(((Category) parents.get(0)).isSelected);
        assertEquals("五常大米", ((TextView) activity.findViewById(R.id.hint)).getText().toString());
        // ad, 粮油调味, 粮油米面, 饮料零食, 酒水饮料, 休闲零食
        assertEquals(6, sub(activity).size());
        assertEquals("酒水饮料", sub(activity).get(4).category.categoryName);

        tapRow(activity.findViewById(R.id.subRv), 4);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.main.bbc.search.ReSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("102", started.getStringExtra("navCategoryIds"));
        assertEquals("酒水饮料", started.getStringExtra("navCategoryNames"));

        tapRow(activity.findViewById(R.id.parentRv), 1);
        waitFor(() -> sub(activity).size() == 3 && "日用百货".equals(sub(activity).get(2).category.categoryName));
    }

    @Test
    public void pointsCategoryHandsSubItemToIntegralSearchResult() {
        Activity activity = open("18");
        tapRow(activity.findViewById(R.id.subRv), 2);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.main.bbc.integralmall.search.IntegralSearchResultActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("901", started.getStringExtra("navCategoryIds"));
    }

    @SuppressWarnings("unchecked")
    private static List<MultiCategory> sub(Activity activity) {
        return (List<MultiCategory>) ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.subRv)).getAdapter()).getData();
    }
}
