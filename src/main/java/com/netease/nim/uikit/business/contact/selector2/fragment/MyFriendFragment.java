/*
 * Shows the user's IM friends so the user can pick contacts, with search, a letter sidebar and a
 * department breadcrumb. onCreateView runs initView, initData and initListener in that order:
 * views and helpers must exist before the asynchronous friend request returns and before listeners
 * are attached. getFriendsList stores the server result in allData and passes it to formatData,
 * which rebuilds data, the adapter's backing list. In formatData each entry is filtered, marked as
 * disabled or already chosen, sorted and given a section-header flag. Taps toggle entries in
 * SelectorManager's shared selected-person list, which also decides the checked state whenever
 * formatData runs again.
 */
package com.netease.nim.uikit.business.contact.selector2.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.ContactComparator;
import com.netease.nim.uikit.business.contact.selector.adapter.MyFriendsAdapter;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.adapter.DeptNavAdapter;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.team.ui.letternavigation.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 选择联系人页面
 */
public class MyFriendFragment extends BaseFragment
{
	private RecyclerView rv_myfriends;
	/**
	 * Built over the data list itself, so data is only changed in place (clear/add), never
	 * reassigned.
	 */
	private MyFriendsAdapter imFriendsAdapter;
	private RecyclerView rv_nav_name;
	private DeptNavAdapter deptNavAdapter;
	/**
	 * Collects the first letters that occur. It is cleared at the start of each formatData
	 * call, so only letters of the current list stay in the sidebar.
	 */
	private HashMap<String, String> hashMap = new HashMap<>();
	private ContactComparator contactComparator;
	private WaveSideBar sideBar;
	private CharacterParser characterParser;
	/**
	 * Read from the fragment arguments in initView; formatData reads its disable and filter lists
	 * for every entry, so it must be set before any list arrives.
	 */
	private SelectorBuilder.Option option;
	/**
	 * Entries currently shown: filtered, sorted and flagged for section headers by formatData.
	 */
	private List<FriendEntity> data = new ArrayList<>();
	/**
	 * Full result of the last successful load; the search filter always starts from this list.
	 */
	private List<FriendEntity> allData = new ArrayList<>();
	private View mView;
	private CustomSreachViewNoImg search_view;

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
			container, @Nullable Bundle savedInstanceState)
	{
		// Inflated first because initView looks up the list and sidebar inside mView.
		mView = inflater.inflate(R.layout.fragment_my_friend, container, false);
		initView();
		initData();
		initListener();
		return mView;
	}

	@Override
	protected void initView()
	{
		option = (SelectorBuilder.Option) getArguments().getSerializable("EXTRA_DATA");
		// The search box and the breadcrumb list belong to the host activity's layout, not to this
		// fragment's view.
		search_view = getActivity().findViewById(R.id.search_view);
		// The breadcrumb shows OrganizationNavigator's label list, so changes to that list appear
		// after notifyDataSetChanged.
		deptNavAdapter = new DeptNavAdapter(getContext(), R.layout.item_autotext, OrganizationNavigator.getInstance().getLableNameList());
		View view = getActivity().findViewById(R.id.lable_name_rv);
		rv_nav_name = getActivity().findViewById(R.id.lable_name_rv);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rv_nav_name.setLayoutManager(linearLayoutManager);
		rv_nav_name.setNestedScrollingEnabled(true);
		rv_nav_name.setAdapter(deptNavAdapter);
		deptNavAdapter.notifyDataSetChanged();

		rv_myfriends = (RecyclerView) mView.findViewById(R.id.rv_myfriends);
		imFriendsAdapter = new MyFriendsAdapter(R.layout.item_select_myfriend, data, getActivity());
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		rv_myfriends.setLayoutManager(manager);
		// Divider lines under each row, inset 55dp from the left.
		rv_myfriends.addItemDecoration(
				new CustomDecoration(getActivity(), 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(getActivity(), 55), 0));
		// Change animations are off so that notifyItemChanged after a selection toggle redraws the
		// row in place.
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rv_myfriends.getItemAnimator();
		itemAnimator.setSupportsChangeAnimations(false);
		rv_myfriends.setAdapter(imFriendsAdapter);
		characterParser = CharacterParser.getInstance();
		contactComparator = new ContactComparator();
		sideBar = (WaveSideBar) mView.findViewById(R.id.side_bar);
		sideBar.setPosition(0);
		sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener()
		{
			@Override
			public void onSelectIndexItem(String index)
			{
				// Scans the sorted list for the first entry with the tapped letter and scrolls it
				// to the top. For example, with indexes A, A, B, tapping "B" scrolls to position
				// 2; a letter with no match leaves the list where it is.
				for (int i = 0; i < data.size(); i++)
				{
					if (data.get(i).getIndex().equals(index))
					{
						((LinearLayoutManager) rv_myfriends.getLayoutManager()).scrollToPositionWithOffset(i, 0);
						return;
					}
				}
			}
		});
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
					getFriendsList();
				}
				else
				{
					search_view.setRightIconVisibility(true);
				}
				if (allData == null || allData.size() == 0)
					return;
				// The filter runs over allData, the last loaded list, so a shorter term finds its
				// matches again. A separate list is needed because formatData clears data before
				// it reads its argument.
				List<FriendEntity> filterList = new ArrayList<>();
				for (FriendEntity friendEntity : allData)
				{
					// Plain substring match on the user name, case-sensitive.
					if (friendEntity.getUser_name().contains(inputWords))
						filterList.add(friendEntity);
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
		// 人员选择
		imFriendsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				FriendEntity friendEntity = imFriendsAdapter.getItem(position);
				// A tap toggles the entry: a selected one is removed from the shared list, an
				// unselected one is added to it.
				if (friendEntity.isSelected()) // 本来是选择状态， 要变成未选中
				{
					// 从选中的队列中删除
					Iterator<Contact> iterator = SelectorManager.getInstance().getSelectedPersonList().iterator();
					while (iterator.hasNext())
					{
						Contact accid = iterator.next();
						if (friendEntity.getIm_accid().equals(accid.getIm_accid()))//找到了要删除的元素，调用iterator的remove()方法进行删除
						{
							iterator.remove();
						}
					}
					// 把本身设置成未选择
					friendEntity.setSelected(false);
				}
				else // 选择改为选择
				{
					SelectorManager.getInstance().getSelectedPersonList().add(SelectorHelper.converToFriend(friendEntity));
					friendEntity.setSelected(true);
				}
				// Only the tapped row is refreshed; the bottom counters are then recomputed from
				// the shared list and option.
				imFriendsAdapter.notifyItemChanged(position);
				SelectorHelper.updateBottomNum((TextView) getActivity().findViewById(R.id.tv_seleced_num), (TextView) getActivity().findViewById(R.id.tv_seleced_per), option);
			}
		});
		//返回上级部门
		deptNavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// The last label is the current location, so tapping it does nothing. Position 0
				// pops the back stack and trims the labels to the first one. Other positions have
				// no effect.
				if (position == OrganizationNavigator.getInstance().getLableNameList().size() - 1)// 当前所在
					return;
				// 如果点击的是第一个元素  保留住第一个元素
				if (position == 0)//返回根部门
				{
					getActivity().getSupportFragmentManager().popBackStack();
					OrganizationNavigator.getInstance().keepFistOneLabel();
				}
			}
		});
	}

	@Override
	protected void initData()
	{
		// The request is asynchronous; the navigator is cleared and the breadcrumb refreshed right
		// away, before results arrive.
		getFriendsList();
		OrganizationNavigator.getInstance().clear(false);
		deptNavAdapter.notifyDataSetChanged();
	}

	@Override
	protected void lazyLoad()
	{

	}

	/**
	 * 显示选择人员首页面
	 */
	private boolean initSelectorHomePageFragment()
	{
		SelectorHomePageFragment selectorHomePageFragment = new SelectorHomePageFragment();
		FragmentManager fragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
		Bundle bundle = new Bundle();
		bundle.putSerializable("EXTRA_DATA", option);
		selectorHomePageFragment.setArguments(bundle);
		fragmentManager.beginTransaction().replace(R.id.frameLayout, selectorHomePageFragment).commit();
		OrganizationNavigator.getInstance().removeLastOneLabel();
		int index = OrganizationNavigator.getInstance().getLableNameList().size() - 1;
		DepartmentModel departmentModel = OrganizationNavigator.getInstance().getLableNameList().get(index);
		SelectorManager.getInstance().setCurrentDepartment(SelectorHelper.convertToDept(departmentModel));
		return true;
	}


	/**
	 * 获取客户端的所有好友列表
	 */
	public void getFriendsList()
	{
		// Looks up the IM ability through the gateway and casts it.
		IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
		imAbility.getFriendsList(getActivity(), "/ilink-im/showfriend", "DD74F408961466C2F2EA563A77885217", true, new GetFriendsListCallBack()
		{
			@Override
			public void doSuccess(List<FriendEntity> entryList)
			{
				// Both lists are emptied before the new result is copied into allData, so a later
				// search filters only this load.
				data.clear();
				allData.clear();
				if (entryList != null)
					allData.addAll(entryList);
				// With no friends, the list is hidden and the empty view is shown, and formatData
				// is skipped.
				if (entryList == null || entryList.size() == 0)
				{
					rv_myfriends.setVisibility(View.GONE);
					mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
					SpannableString ss = new SpannableString("当前没有好友");
					// Math.min keeps both span bounds within the text. With this six-character
					// text both bounds become 6.
					ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themecolor)), Math.min(7, ss.length()), Math.min(10, ss.length()), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					TextView tv_nothing_detail = (TextView) mView.findViewById(R.id.tv_nothing_detail);
					tv_nothing_detail.setText(ss);
					tv_nothing_detail.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{

						}
					});
					return;
				}
				rv_myfriends.setVisibility(View.VISIBLE);
				mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
				// The full result goes through formatData, which applies filtering, marking and
				// sorting.
				formatData(entryList);
			}

			@Override
			public void doFailed(String message)
			{
				// On failure only the empty view is shown; the list and its contents stay as they
				// were.
				mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Rebuilds data from friendList. It clears data first, so it must not be passed data itself.
	 * It also recomputes the sidebar letters and the empty-view state.
	 */
	public void formatData(List<FriendEntity> friendList)
	{
		data.clear();
		hashMap.clear();
		int size = friendList.size();
		for (int i = 0; i < size; i++)
		{
			FriendEntity entity = friendList.get(i);
			// The first letter of the name's spelling, upper-cased, becomes the index. Only A–Z
			// sets the index and adds the letter to the sidebar.
			String pinyin = characterParser.getSelling(entity.getUser_name());
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]"))
			{
				entity.setIndex(sortString);// 设定索引之后，UI界面上可以显示出来
				hashMap.put(sortString, sortString);
			}
			// 成员选择   disableSelectedAccounts  , 对象里的名字不可以点击
			if (option.disableSelectedAccounts != null && option.disableSelectedAccounts.size() > 0)
			{
				for (Contact contact : option.disableSelectedAccounts)
				{
					if (TextUtils.equals(entity.getIm_accid(), contact.getIm_accid()))
						entity.setOldDataSelected(true);
				}
			}
			// 成员过滤  filterSelectedAccounts, 对象过滤 , 数据源不显示
			boolean isFilteed = false;
			// Accounts on the filter list are left out of data entirely.
			if (option.filterSelectedAccounts != null && option.filterSelectedAccounts.size() > 0)
			{
				for (Contact contact : option.filterSelectedAccounts)
				{
					if (TextUtils.equals(entity.getIm_accid(), contact.getIm_accid()))
					{
						isFilteed = true;
						break;
					}
				}
			}
			if (!isFilteed)
			{
				// Restores the checked state from the shared list so earlier picks show after a
				// reload or search. This loop only sets entries to true.
				for (Contact contact : SelectorManager.getInstance().getSelectedPersonList())
				{
					if (TextUtils.equals(contact.getIm_accid(), entity.getIm_accid()))
						entity.setSelected(true);
				}
				data.add(entity);
			}
		}
		Collections.sort(data, contactComparator);
		for (int i = 0; i < data.size(); i++)
		{
			FriendEntity friendEntity = data.get(i);
			// A header shows on the first row and wherever the index changes. Indexes A, A, B give
			// true, false, true.
			data.get(i).setShowIndexTitle(i == 0 || !data.get(i - 1).getIndex().equals(friendEntity.getIndex()));
		}
		String[] items = new String[]{};
		List<String> alpaList = new ArrayList<>();
		// Each letter appears once because hashMap's keys are unique; they are then sorted
		// ascending.
		for (String alpa : hashMap.keySet())
		{
			alpaList.add(alpa);
		}
		// List.sort needs API level N; older levels use Collections.sort.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			alpaList.sort(new Comparator<String>()
			{
				@Override
				public int compare(String s, String t1)
				{
					return s.compareTo(t1);
				}
			});
		}
		else
		{
			Collections.sort(alpaList);
		}
		// toArray with an empty array returns a new array sized to the list.
		sideBar.setIndexItems(alpaList.toArray(items));
		imFriendsAdapter.notifyDataSetChanged();
		// Visibility depends on the list size after filtering, so the empty view shows when every
		// entry is filtered out.
		if (data.size() > 0)
		{
			mView.findViewById(R.id.no_content_ll).setVisibility(View.GONE);
		}
		else
		{
			mView.findViewById(R.id.no_content_ll).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Drops the label most recently added to the navigator before going back, so the breadcrumb
	 * matches the previous page.
	 */
	public void onKeyDown(int keyCode, KeyEvent event)
	{
		// 移除刚刚拼进去的数据
		OrganizationNavigator.getInstance().removeLastOneLabel();
		getActivity().onBackPressed();
	}
}
