/*
 * Lists one team's announcements and reloads them from the server each time the screen resumes.
 * Route extras are injected in initView before the adapter is built, because the adapter receives
 * a fixed copy of the team type. The activity and the adapter share one list: the activity refills
 * it after each query, and the adapter removes deleted items from it. The add button opens the
 * create screen. Tapping a row opens the detail screen for the announcement at that position.
 */
package com.eltario.android.im.team.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.android.im.R;
import com.eltario.android.im.team.adapter.TeamAnnounceAdapter;
import com.eltario.baseabilitysdk.entity.notice.AnnounceListModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceModel;
import com.eltario.baseabilitysdk.net.CommonSubscriber;
import com.eltario.baseabilitysdk.net.api.Api;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/im/team/activity/TeamAnnounceListActivity")
public class TeamAnnounceListActivity extends DPBaseActivity {

    private static final String EXTRA_TID = "EXTRA_TID";
    private static final String EXTRA_AID = "EXTRA_AID";

    /**
     * This exact list instance is handed to the adapter, so changes made here or in the adapter
     * both change the rows shown.
     */
    private List<AnnounceModel> datas = new ArrayList<>();
    private TeamAnnounceAdapter adapter;

    private RelativeLayout rl_add;

    private RecyclerView recyclerView;

    private String announceId;

    @Autowired(name = "teamId")
    public String teamId = "";

    /**
     * Stays 0 unless a "teamType" extra is present.
     */
    @Autowired(name = "teamType")
    public int currentTeamType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarText(getResources().getString(R.string.team_annourcement));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_announce_list;
    }

    @Override
    protected void initView() {
        // Must run before the adapter is constructed below, since currentTeamType is copied into
        // the adapter at that moment and later changes to the field do not reach it.
        ARouter.getInstance().inject(this);

        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        adapter = new TeamAnnounceAdapter(this, R.layout.item_team_announce, datas,currentTeamType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's edit action calls this same method with an announcement id; here
                // null is passed in its place.
                CreateOrEditTeamAnnounceActivity.start(getActivity(), teamId, null);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes datas directly, which matches the adapter's rows because
                // both use the same list.
                TeamAnnounceDetailActivity.start(getActivity(), datas.get(position).getId(),currentTeamType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying on every resume covers the first display and any return from the create, edit
        // or detail screens.
        queryGroupAnnouncementList();
    }

    private void queryGroupAnnouncementList() {
        // Only teamId is supplied and the other three arguments are empty strings. The request
        // runs on the io scheduler, and results come back on the main thread where views are
        // updated.
        Api.getDefault(1).queryGroupAnnouncementList("", teamId, "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<AnnounceListModel>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(AnnounceListModel baseMessageModel) {
                        super.onNext(baseMessageModel);
                        // A non-zero code leaves the list and both views unchanged.
                        if (baseMessageModel.getCode() == 0) {
                            List<AnnounceModel> dataList = baseMessageModel.getData();

                            // Null and empty data are treated alike: the no-data placeholder is
                            // shown and the RecyclerView is hidden.
                            if (dataList == null || dataList.size() == 0) {
                                findViewById(R.id.rl_nodata).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.rl_nodata).setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // Clearing and refilling in place keeps the adapter's reference
                                // valid; assigning a new list to datas would not reach the
                                // adapter.
                                datas.clear();
                                datas.addAll(dataList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }
}
