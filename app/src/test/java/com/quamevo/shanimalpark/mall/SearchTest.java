/*
 * Opens the topic "more" list and the search screens directly with the extras their callers pass,
 * against the seeded backend. It checks keyword filtering, paging, the search history and which
 * screen each result opens. Waits go through rows, which reports -1 until a list has an adapter,
 * so a count check cannot pass before the first load. The history checks follow a pause and resume
 * of the same activity instance, which is why that test keeps the controller.
 */
package com.quamevo.shanimalpark.mall;

import static com.quamevo.shanimalpark.mall.Screens.await;
import static com.quamevo.shanimalpark.mall.Screens.click;
import static com.quamevo.shanimalpark.mall.Screens.pull;
import static com.quamevo.shanimalpark.mall.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.quamevo.shanimalpark.AppTestRunner;
import com.quamevo.shanimalpark.MainActivity;
import com.quamevo.shanimalpark.R;
import com.quamevo.shanimalpark.TestSupport;
import com.quamevo.shanimalpark.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A topic's "more" list and the search screens, opened with the extras their callers put. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    /**
     * Returns -1 rather than 0 so that "no adapter yet" differs from an empty result.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void topicMoreFiltersByKeywordAndOpensProductsAndTheCart() throws Exception {
        TestSupport.server();
        TopicMoreActivity topic = Screens.open(TopicMoreActivity.class,
                new Intent().putExtra("topicid", "2").putExtra("topictitle", "今日特价"));
        ListView list = topic.findViewById(R.id.topic_lv);
        // Topic 2 lists six products, and typing a word narrows them to two, the first being spuid
        // 302.
        await(() -> rows(list) == 6);
        ((EditText) topic.findViewById(R.id.search_title_edt)).setText("儿童");
        await(() -> rows(list) == 2);
        list.performItemClick(null, 0, 0);
        assertEquals("302", started(topic, ProductDetailActivity.class).getStringExtra("spuid"));
        click(topic, R.id.search_car);
        // The cart button opens the main screen on tab 3 and stores "1" under "shopcar".
        assertEquals(3, started(topic, MainActivity.class).getIntExtra("selecttable", -1));
        assertEquals("1", Util.getDataOut(topic, "shopcar"));
    }

    @Test
    public void searchKeepsItsHistoryAndOpensProductOrShopResults() throws Exception {
        TestSupport.server();
        // The controller is kept so that the same instance can be paused and resumed later.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("search_title", "商品")).setup();
        SearchActivity search = screen.get();
        GridView hot = search.findViewById(R.id.search_hot);
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3);
        // Unlike the list clicks, the grid click passes a row view built by the adapter instead of
        // null.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        assertEquals("熊猫", started(search, SearchProductResultActivity.class).getStringExtra("edtresult"));

        EditText word = search.findViewById(R.id.search_ed);
        TextView go = search.findViewById(R.id.search_cancel);
        word.setText("门票");
        // The cancel button reads 确认 while the field has text and goes back to 取消 once it is
        // emptied.
        assertEquals("确认", go.getText().toString());
        click(search, R.id.search_cancel);
        assertEquals("门票", started(search, SearchProductResultActivity.class).getStringExtra("edtresult"));
        screen.pause().resume();
        GridView history = search.findViewById(R.id.search_hostory);
        // Both words searched so far, the hot word and 门票, now show in the history.
        assertEquals(2, history.getAdapter().getCount());

        // cleared history stays cleared, and the next word shows again in the history
        click(search, R.id.search_del);
        assertEquals(View.GONE, history.getVisibility());
        word.setText("咖啡");
        click(search, R.id.search_cancel);
        started(search, SearchProductResultActivity.class);
        screen.pause().resume();
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals(1, history.getAdapter().getCount());
        // A single watcher after two resumes shows that resuming does not stack text watchers.
        assertEquals(1, shadowOf(word).getWatchers().size());
        word.setText("");
        assertEquals("取消", go.getText().toString());

        // The shop search shares the history. Its first entry is 咖啡, the only word searched since
        // clearing, and it opens shop results.
        SearchActivity shops = Screens.open(SearchActivity.class, new Intent().putExtra("search_title", "店铺"));
        GridView shopHistory = shops.findViewById(R.id.search_hostory);
        shopHistory.performItemClick(shopHistory.getAdapter().getView(0, null, shopHistory), 0, 0);
        assertEquals("咖啡", started(shops, SearchShopResultActivity.class).getStringExtra("edtresult"));
    }

    @Test
    public void productResultsPageOnAndANewWordStartsAgain() throws Exception {
        TestSupport.server();
        SearchProductResultActivity result = Screens.open(SearchProductResultActivity.class, new Intent().putExtra("edtresult", ""));
        ListView list = result.findViewById(R.id.searchproduct_lv);
        // An empty word lists everything, ten per page, and pulling up loads five more.
        await(() -> rows(list) == 10);
        pull(result.findViewById(R.id.searchproduct_refreshLayout), true);
        await(() -> rows(list) == 15);
        ((EditText) result.findViewById(R.id.search_ed3)).setText("熊猫");
        await(() -> rows(list) == 3);
        list.performItemClick(null, 2, 0);
        assertEquals("321", started(result, ProductDetailActivity.class).getStringExtra("spuid"));
    }

    @Test
    public void shopResultsOpenTheShop() throws Exception {
        TestSupport.server();
        SearchShopResultActivity result = Screens.open(SearchShopResultActivity.class, new Intent().putExtra("edtresult", "熊猫"));
        ListView list = result.findViewById(R.id.searchshop_lv);
        // 熊猫 matches one shop, 432, and clearing the word brings back all six.
        await(() -> rows(list) == 1);
        list.performItemClick(null, 0, 0);
        assertEquals("432", started(result, ShopDetailActivity.class).getStringExtra("shopid"));
        ((EditText) result.findViewById(R.id.search_ed3)).setText("");
        await(() -> rows(list) == 6);
    }
}
