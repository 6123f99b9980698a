// Stand-in for the payment and sign-in SDK's request model: loads the plans from the app's server.
package com.jk.fufeicommon.livedata;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.jk.fufeicommon.R;
import com.jk.fufeicommon.bean.FufeiCommonPlanBean.PlanData;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class FufeiCommonHttpRequest extends ViewModel {
    private final MutableLiveData<List<PlanData>> planListData = new MutableLiveData<>();

    public LiveData<List<PlanData>> getPlanListData() {
        return planListData;
    }

    public void getPlanList(Context context) {
        Context app = context.getApplicationContext();
        String url = app.getString(R.string.api_base_url) + "plans";
        new Thread(() -> {
            try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
                PlanData[] plans = new Gson().fromJson(reader, PlanData[].class);
                if (plans != null) {
                    app.getSharedPreferences("app_data", Context.MODE_PRIVATE).edit()
                            .putString("plan_list", new Gson().toJson(plans)).apply();
                    planListData.postValue(Arrays.asList(plans));
                }
            } catch (Exception e) {
                // no plans: nothing is posted
            }
        }).start();
    }
}
