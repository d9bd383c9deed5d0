/*
 * Shows the redemption history as a paged list. onCreate sets up the recycler and requests page 1,
 * and each later page is requested when the adapter's load-more callback fires. Each reply gives
 * TotalRows and a JSON list of GetRedemption that Gson decodes and appends. setAdapterInListLayout
 * then compares the adapter's item count with TotalRows, either advancing pageNo or marking the
 * list complete, and switches between the list and a message view. pageNo, isLoadAllProduct and
 * TotalRows are the paging state shared by the listener, the request and that method.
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

import com.app.adapter.RedemptionHistoryAdapter;
import com.app.collection.GetRedemption;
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

public class RedemptionHistoryActivity extends BaseActivity {

    @BindView(com.rallevan.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_msg)
    TextView tvMsg;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    RedemptionHistoryAdapter redemptionHistoryAdapter;
    Call<String> callRedemptionHistory;

    /**
     * This is the next page to request, starting at 1, and it goes back to 1 once everything is
     * loaded.
     */
    private int pageNo = 1;
    /**
     * Page size, sent as PageSize.
     */
    private int limit = 10;
    /**
     * Becomes true once the adapter holds TotalRows items, which stops further load-more requests.
     */
    private boolean isLoadAllProduct = false;
    /**
     * Row count from the latest reply, compared with the adapter's count to decide whether more
     * pages exist.
     */
    private int TotalRows;

    OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // A pageNo of 1 means either that no page has arrived yet or that everything was
            // loaded, so scrolling cannot duplicate the first-page request from onCreate.
            if (!isLoadAllProduct && pageNo != 1) {
                // The loading row is added before the request, and is removed when the page
                // arrives or the request fails.
                redemptionHistoryAdapter.addLoading();
                performRedemptionHistoryAction();
            }
        }
    };

    private void resetList() {
        try {
            isLoadAllProduct = false;
            pageNo = 1;
            redemptionHistoryAdapter.removeLoading();
            redemptionHistoryAdapter.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_history);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Redemption History");
        showBackOnToolbar();

        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        ItemOffsetDecoration itemOffsetDecoration = new ItemOffsetDecoration(getApplicationContext(), R.dimen.recycler);
        recyclerView.addItemDecoration(itemOffsetDecoration);

        redemptionHistoryAdapter = new RedemptionHistoryAdapter(getApplicationContext(), recyclerView);
        recyclerView.setAdapter(redemptionHistoryAdapter);
        redemptionHistoryAdapter.setOnLoadMoreListener(onLoadMoreListener);

        // First page request; later pages come only from the load-more listener.
        performRedemptionHistoryAction();
    }

    private void performRedemptionHistoryAction() {

        if (!ValidationManager.isInternetConnected(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.connection_error, Toast.LENGTH_LONG).show();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("IsExportToExcel", false);
                jsonObject.put("PageSize", limit);
                // The current pageNo is sent here; setAdapterInListLayout advances it after each
                // page that leaves rows still to fetch.
                jsonObject.put("PageNo", pageNo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The progress bar is dismissed in the null-response branch, in finally, or in
            // onFailure unless the call was cancelled.
            showProgressBar();
            ApiInterface apiServices = ApiClient.getClientString(loginPreferences.getIP()).create(ApiInterface.class);
            // The login-log id that LoginActivity stored is sent with each page request.
            callRedemptionHistory = apiServices.getTransaction(jsonObject.toString(), loginPreferences.getShopkeeperLoginLogsID());
            callRedemptionHistory.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response == null) {
                        dismissProgressBar();
                    } else {
                        try {
                            if (response.body() != null) {
                                Log.e("onResponse", response.body());
                                String strResponse = new MXmlPullParser(response.body()).get();
                                JSONObject jsonObject = new JSONObject(strResponse);
                                String responseMessage = jsonObject.getString("ResponseMessage");

                                // TotalRows is read before the message check, so a reply without
                                // it throws and shows the technical-problem toast even when it
                                // carries an error message.
                                TotalRows = jsonObject.getInt("TotalRows");

                                if (responseMessage.equals("")) {
                                    Gson gson = new Gson();
                                    String listResponce = jsonObject.getString("ResultEntities");
                                    // A TypeToken is needed because List<GetRedemption> loses its
                                    // element type at runtime, and Gson could not otherwise build
                                    // GetRedemption objects.
                                    Type typ = new TypeToken<List<GetRedemption>>() {
                                    }.getType();
                                    List<GetRedemption> getRedemptions = gson.fromJson(listResponce, typ);
                                    Log.e("", "" + getRedemptions.size());
                                    setAdapterInListLayout(getRedemptions);
                                } else {
                                    showToast(responseMessage);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast(getString(R.string.technical_prblm));
                        } finally {
                            dismissProgressBar();
                            // The loading row is removed in finally, so it goes away on success,
                            // on an error message and on a parse failure alike.
                            redemptionHistoryAdapter.removeLoading();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (call.isCanceled()) return;
                    Log.e("on Failure", t.toString());
                    dismissProgressBar();
                    // The loading row added by the load-more listener is also removed on failure,
                    // so scrolling can trigger a retry.
                    redemptionHistoryAdapter.removeLoading();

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
        if (callRedemptionHistory != null)
            callRedemptionHistory.cancel();
    }

    private void setAdapterInListLayout(List<GetRedemption> infoList) {
        // The loading row is removed first, so it is not counted in getItemCount when that is
        // compared with TotalRows.
        redemptionHistoryAdapter.removeLoading();
        if (infoList != null && !infoList.isEmpty()) {
            redemptionHistoryAdapter.addAll(infoList);
        }

        // With TotalRows 25 and limit 10, the adapter holds 10 items after page 1; since 10 < 25,
        // pageNo becomes 2. After page 2 it holds 20 and pageNo becomes 3. After page 3 it holds
        // 25, so isLoadAllProduct turns true and pageNo returns to 1.
        if (redemptionHistoryAdapter.getItemCount() < TotalRows) {
            isLoadAllProduct = false;
            pageNo++;
        } else {
            isLoadAllProduct = true;
            pageNo = 1;
        }

        // Visibility follows getListSize, so an empty history hides the list and shows the tv_msg
        // view instead.
        if (redemptionHistoryAdapter.getListSize() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvMsg.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tvMsg.setVisibility(View.VISIBLE);
        }
    }
}
