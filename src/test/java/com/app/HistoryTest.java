/*
 * Drives both history screens through a two-page load and an empty result against the mock server.
 * page builds a reply that repeats one row. pages checks the first request, the second request
 * when the list is scrolled to its end, that no third request follows once all rows are held, and
 * that the message replaces an empty list.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.activity.RedemptionHistoryActivity;
import com.app.activity.TransactionHistoryActivity;
import com.talnerix.action.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Test;

public class HistoryTest extends ServerTest {

    private static String page(String row, int rows, int totalRows) {
        StringBuilder entities = new StringBuilder();
        // Joins copies of the row with commas; zero rows gives an empty array.
        for (int i = 0; i < rows; i++) entities.append(i == 0 ? "" : ",").append(row);
        return "{\"ResponseMessage\":\"\",\"TotalRows\":" + totalRows + ",\"ResultEntities\":[" + entities + "]}";
    }

    private void assertPageAsked(String path, int pageNo) throws Exception {
        RecordedRequest request = request();
        assertTrue(request.getPath().endsWith(path));
        assertEquals("42", field(request, "intShopkeeperLoginLogsID"));
        // The payload field is chosen from the path: card transactions use TxnShopkeeper_CardCL,
        // payouts use TxnShopkeeper_SchoolCL.
        JSONObject sent = new JSONObject(field(request, request.getPath().contains("Card") ? "TxnShopkeeper_CardCL" : "TxnShopkeeper_SchoolCL"));
        assertEquals(pageNo, sent.getInt("PageNo"));
        assertEquals(10, sent.getInt("PageSize"));
    }

    /** Twelve rows come in two pages; the second is asked for when the list reaches its end. */
    private void pages(Class<? extends Activity> screen, String path, String row, String shown) throws Exception {
        logIn();
        // The first page holds 10 of 12 rows, so one more page remains.
        reply(page(row, 10, 12));
        Activity history = start(screen);
        RecyclerView list = history.findViewById(R.id.recycler);
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        await(() -> adapter.getItemCount() == 10);
        assertPageAsked(path, 1);
        assertTrue(((TextView) list.getLayoutManager().findViewByPosition(0)).getText().toString().contains(shown));

        // Reaching position 9, the last of 10 rows, triggers onLoadMore. The adapter then counts
        // 10 rows plus the loading row, 11.
        list.scrollToPosition(9);
        await(() -> server.getRequestCount() == 2);
        assertEquals("a loading row follows the rows", 11, adapter.getItemCount());
        assertPageAsked(path, 2);
        reply(page(row, 2, 12));
        await(() -> adapter.getItemCount() == 12);

        list.scrollToPosition(11);
        // An always-true await gives the scroll a chance to be processed before checking that 12
        // of 12 rows asked for no third page.
        await(() -> true);
        assertEquals("all rows are held", 2, server.getRequestCount());

        // A zero-row reply must hide the list and show the message label.
        reply(page(row, 0, 0));
        Activity empty = start(screen);
        await(() -> empty.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.recycler).getVisibility());
    }

    @Test
    public void transactionHistoryPages() throws Exception {
        pages(TransactionHistoryActivity.class, "TxnShopkeeper_CardWS.asmx/FillTxnShopkeeper_CardEntities_Mobile",
                "{\"FullName\":\"Asha Rao\",\"CardID\":\"1001\",\"BillAmount\":\"500\",\"DiscountAmount\":\"50\","
                        + "\"Remarks\":\"lunch\",\"EntryDate\":\"2026-12-16\"}", "Asha Rao");
    }

    @Test
    public void redemptionHistoryPages() throws Exception {
        pages(RedemptionHistoryActivity.class, "TxnShopkeeper_SchoolWS.asmx/FillTxnShopkeeper_SchoolEntities_Mobile",
                "{\"AmountPaid\":\"1200\",\"TxnShopkeeper_SchoolID\":\"3\",\"EntryDate\":\"2026-12-01\"}", "1200");
    }
}
