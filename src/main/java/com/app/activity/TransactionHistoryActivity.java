/*
 * Shows the shopkeeper's card transactions as a paged list, ten rows per request. onCreate sets up
 * the RecyclerView and adapter and requests page 1. The adapter's load-more callback asks for
 * later pages through performTransectionAction, whose response is parsed with Gson and appended by
 * setAdapterInListLayout. pageNo, TotalRows and isLoadAllProduct are shared by these methods: each
 * successful page moves pageNo on until the adapter holds TotalRows items, and after that
 * load-more requests are ignored. The pending call is cancelled in onDestroy.
 */
package com.app.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.adapter.HistoryAdapter;
import com.app.collection.GetTransaction;
import com.app.helper.ItemOffsetDecoration;
import com.app.helper.OnLoadMoreListener;
import com.app.helper.ValidationManager;
import com.app.rest.ApiClient;
import com.app.rest.ApiInterface;
import com.app.rest.MXmlPullParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnerix.action.R;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;
    HistoryAdapter historyAdapter;
    /**
     * Next page to request, counted from 1; it returns to 1 once every row has been loaded.
     */
    private int pageNo = 1;
    private int limit = 10;
    /**
     * Total row count from the latest response, compared with the adapter's item count to decide
     * whether more pages remain.
     */
    private int TotalRows;
    private boolean isLoadAllProduct = false;

    /**
     * Latest request, kept so onDestroy can cancel it; each fetch overwrites it.
     */
    Call<String> CallTransection;
    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadAllProduct) {
                // Only later pages are fetched here, since page 1 comes from onCreate; a loading
                // row is added first and both response callbacks remove it.
                if (pageNo != 1) {
                    historyAdapter.addLoading();
                    performTransectionAction();
                }
            }
        }
    };

    /**
     * Puts paging back to page 1 and empties the adapter; any adapter exception is printed and
     * swallowed.
     */
    private void resetList() {
        try {
            isLoadAllProduct = false;
            pageNo = 1;
            historyAdapter.removeLoading();
            historyAdapter.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Transaction History");
        showBackOnToolbar();
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getApplicationContext(), R.dimen.recycler);
        recyclerView.addItemDecoration(itemDecoration);
        historyAdapter = new HistoryAdapter(getApplicationContext(), recyclerView);
        recyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnLoadMoreListener(onLoadMoreListener);
        performTransectionAction();
    }

    private void performTransectionAction() {
        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {
            // Request body holding page size, page number and an export flag set to false; it is
            // sent as a string together with the stored login log ID.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("IsExportToExcel", false);
                jsonObject.put("PageSize", limit);
                jsonObject.put("PageNo", pageNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            showProgressBar();
            // The base URL is the stored IP preference, or the built-in default in
            // LoginPreferences.
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            CallTransection = apiServices.getCardTransaction(jsonObject.toString(), loginPreferences.getShopkeeperLoginLogsID());
            CallTransection.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        dismissProgressBar();
                    } else {
                        try {
                            if (response.body() != null) {
                                Log.e("onResponse", response.body());
                                // The raw body goes through MXmlPullParser, and its result is
                                // parsed as the JSON object read below.
                                String strResponse = new MXmlPullParser(response.body()).get();
                                JSONObject jsonObject = new JSONObject(strResponse);
                                String responseMessage = jsonObject.getString("ResponseMessage");
                                TotalRows = jsonObject.getInt("TotalRows");
                                // An empty ResponseMessage marks success; any other text is shown
                                // to the user and no rows are added.
                                if (responseMessage.equals("")) {
                                    Gson gson = new Gson();
                                    String listResponce = jsonObject.getString("ResultEntities");
                                    Type typ = new TypeToken<List<GetTransaction>>() {
                                    }.getType();
                                    // ResultEntities holds a JSON array string, which Gson turns
                                    // into GetTransaction objects by matching field names.
                                    List<GetTransaction> getTransactions = gson.fromJson(listResponce, typ);
                                    setAdapterInListLayout(getTransactions);
                                    Log.e("", "" + getTransactions.size());
                                } else {
                                    showToast(responseMessage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.technical_prblm));
                        } finally {
                            dismissProgressBar();
                            historyAdapter.removeLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // A call cancelled in onDestroy ends up here, and returning early keeps the
                    // closed activity's views untouched.
                    if (call.isCanceled()) return;
                    Log.e("on Failure", throwable.toString());
                    dismissProgressBar();
                    historyAdapter.removeLoading();
                    // Connectivity is checked again to choose between the connection message and
                    // the generic one.
                    if (!ValidationManager.isInternetConnected(getApplicationContext())) {
                        showToast(getString(R.string.connection_error));
                    } else {
                        showToast(getString(R.string.technical_prblm));
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CallTransection != null) {
            CallTransection.cancel();
        }
    }

    /**
     * Example: with TotalRows 25 and limit 10, pages 1 and 2 leave 10 and 20 items, so pageNo
     * becomes 2 and then 3. Page 3 brings the count to 25, which is not below 25, so
     * isLoadAllProduct turns true and pageNo returns to 1.
     */
    private void setAdapterInListLayout(List<GetTransaction> infoList) {
        historyAdapter.removeLoading();
        if (infoList != null && !infoList.isEmpty()) {
            historyAdapter.addAll(infoList);
        }
        if (historyAdapter.getItemCount() < TotalRows) {
            isLoadAllProduct = false;
            pageNo++;
        } else {
            isLoadAllProduct = true;
            pageNo = 1;
        }
        // When the adapter holds no rows, the message view replaces the list.
        if (historyAdapter.getListSize() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }
}
