/*
 * Lists the user's IM teams, narrows them by name as the user types in the host activity's search
 * box, and opens a team's page when one is tapped. data is the list behind MyIMTeamsAdapter, so
 * the search and formatData refill it in place. The tapped team's id and name, plus this
 * fragment's "EXTRA_DATA" option, are passed as arguments to an IMTeamsFragment that replaces this
 * one in the activity's frameLayout.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.adapter.MyIMTeamsAdapter;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人页面
 */
public class MyIMTeamsFragment extends DPBaseFragment
{
	private RecyclerView myimteams;
	private MyIMTeamsAdapter myIMTeamsAdapter;
	private CustomSreachViewNoImg search_view;
	List<Team> data;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Both flags are set before super.onCreate runs, so anything that reads them during that
		// call already sees false.
		ALLOW_TITLEBAR_SHOW = false;
		setTopMargin = false;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_myimteams;
	}

	private IMTeamsFragment imTeamsFragment;

	@Override
	protected void initView()
	{
		myimteams = (RecyclerView) mBaseView.findViewById(R.id.myimteams);
		search_view = (CustomSreachViewNoImg) getActivity().findViewById(R.id.search_view);
		myimteams.setLayoutManager(new LinearLayoutManager(getActivity()));
		// A blocking query of the team service; the returned list becomes the adapter's backing
		// list.
		data = NIMClient.getService(TeamService.class).queryTeamListBlock();
		myIMTeamsAdapter = new MyIMTeamsAdapter(getActivity(), R.layout.item_recyclerview_myimteams, data);
		myimteams.setAdapter(myIMTeamsAdapter);
	}

	@Override
	protected void initListener()
	{
		// 搜索
		search_view.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner()
		{
			@Override
			public void addTextChangeLisner(String inputWords)
			{
				// 显示那个清除 按钮
				if (inputWords.trim().length() == 0)
				{
					search_view.setRightIconVisibility(false);
					// An empty term refills the list from TeamDataCache. The filter below then
					// also runs with the empty string, so formatData loads the same full list
					// again.
					data.clear();
					data.addAll(TeamDataCache.getInstance().getAllTeamsFlashBack());
					myIMTeamsAdapter.notifyDataSetChanged();
				}
				else
				{
					search_view.setRightIconVisibility(true);
				}
				List<Team> allTeams = TeamDataCache.getInstance().getAllTeamsFlashBack();
				if (allTeams == null || allTeams.size() == 0)
					return;
				// A copy is needed because formatData clears data before it reads its argument.
				// Filtering starts from all cached teams, so a shorter text widens the list again.
				List<Team> filterList = new ArrayList<>();
				for (Team team : allTeams)
				{
					// Case-sensitive substring match on the team name.
					if (team.getName().contains(inputWords))
						filterList.add(team);
				}
				formatData(filterList);
			}
		});
		// 清除 搜索输入的内容
		search_view.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener()
		{
			@Override
			public void onRightClickListener()
			{
				search_view.clear();
			}
		});
		// 进入群组
		myIMTeamsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// The team is taken from the adapter's current data, so a position in a filtered
				// list maps to the team actually shown.
				changeFragment(myIMTeamsAdapter.getData().get(position));
			}
		});
	}

	public void formatData(List<Team> teamList)
	{
		// Refilled in place because the adapter holds this list; the empty view follows the size
		// of the new list.
		data.clear();
		data.addAll(teamList);
		myIMTeamsAdapter.notifyDataSetChanged();
		if (teamList.size() > 0)
		{
			mBaseView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
		}
		else
		{
			mBaseView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void initData()
	{

	}

	private void changeFragment(Team team)
	{
		imTeamsFragment = new IMTeamsFragment();
		FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
		Bundle bundle1 = new Bundle();
		// The option received from this fragment's own arguments is passed on unchanged, together
		// with the team's id and name.
		SelectorBuilder.Option option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
		bundle1.putSerializable("EXTRA_DATA", option);
		bundle1.putString("EXTRA_ID", team.getId());
		bundle1.putString("EXTRA_NAME", team.getName());
		imTeamsFragment.setArguments(bundle1);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frameLayout, imTeamsFragment);
		fragmentTransaction.commit();

	}
}
