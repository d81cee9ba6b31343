package com.tellerel.gamesdk.pager.login.fragment.small;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellerel.gamesdk.base.BaseFragment;
import com.tellerel.gamesdk.beans.Nav;
import com.tellerel.gamesdk.beans.SmallBean;
import com.tellerel.gamesdk.init.KyzhManager;
import com.tellerel.gamesdk.SdkData;
import com.tellerel.gamesdk.listener.RequestListener;
import com.tellerel.gamesdk.SdkApi;
import com.tellerel.gamesdk.utils.CPResourceUtil;
import com.tellerel.gamesdk.utils.ImageUtils;
import com.tellerel.gamesdk.utils.SPUtils;
import com.tellerel.gamesdk.utils.StyleUtil;
import com.tellerel.gamesdk.utils.ToastUtils;
import com.tellerel.gamesdk.utils.eventbus.EventBus;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Shows the signed-in user's secondary accounts, with the user's name and avatar, and lets the
 * user pick one, add one or switch user. onViewCreated looks up the views, builds the adapter and
 * attaches click handlers. onResume then fetches the list through SdkApi and fills the header and
 * adapter. Each click posts a JSON-encoded Nav through EventBus to request a screen change.
 * Choosing a row stores that account in SdkData.smallAccount. The adapter is created in
 * onViewCreated, which the fragment lifecycle runs before onResume, so it exists by the time
 * loadData's success callback uses it.
 */
public class SmallFragment extends BaseFragment {

	/**
	 * Replaced by each successful load and read by the row click handler; after onSuccess the
	 * adapter holds this same list object, so a row position indexes the right account.
	 */
	public ArrayList<SmallBean.Data.Small_list> smallList = new ArrayList<>();
	public SmallListAdapter adapter;

	public TextView addButton;
	public ListView listView;
	public ImageView headView;
	public TextView nameView;
	public TextView switchView;

	public SmallFragment() {
	}

	/**
	 * Attaches an empty Bundle, so the fragment has no arguments to read.
	 */
	public static SmallFragment newInstance() {
		Bundle args = new Bundle();
		SmallFragment fragment = new SmallFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(CPResourceUtil.getLayoutId("kyzh_fragment_small"), container, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so the list and header reflect changes made while the fragment
		// was not in front.
		loadData();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		addButton = view.findViewById(CPResourceUtil.getId("tvAdd"));
		listView = view.findViewById(CPResourceUtil.getId("listSmall"));
		headView = view.findViewById(CPResourceUtil.getId("head"));
		nameView = view.findViewById(CPResourceUtil.getId("tvName"));
		switchView = view.findViewById(CPResourceUtil.getId("tvSwitch"));
		// Must follow the lookups above, because both calls dereference these view fields.
		initViews();
		setListeners();
	}

	public final void setListeners() {
		// Switching user first clears the manager's data, then asks for screen SDK0000 with back
		// navigation disabled.
		switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KyzhManager.getInstance().onCleanData();
				EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("首选登录", "SDK0000").setBack(false).build()));
			}
		});
		// Adding an account asks for screen SDK1004 with back navigation enabled.
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("添加小号", "SDK1004").setBack(true).build()));
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position maps straight into smallList; for example, tapping the third
				// row stores smallList.get(2).
				SdkData.smallAccount = smallList.get(position);
				EventBus.getInstance().post(new Gson().toJson(new Nav.NavBuilder("登录结果", "SDK1007").setBack(true).build()));
			}
		});
	}

	/**
	 * Syncs the token in both directions before the request: an empty token is restored from
	 * preferences, and a non-empty one is saved back to them.
	 */
	public final void loadData() {
		// Restore the token from preferences if missing, otherwise persist the current one
		if (TextUtils.isEmpty(SdkData.token)) {
			SdkData.token = SPUtils.getSPAccountToken();
		} else {
			SPUtils.setSPAccountToken(SdkData.token);
		}
		SdkApi.getSmallList(new RequestListener<SmallBean.Data>() {
			@Override
			public void onSuccess(SmallBean.Data data) {
				// Copies the name and avatar into SdkData as well as the views, so other screens
				// can read them.
				nameView.setText(data.getPet_name());
				SdkData.userFace = data.getFace();
				SdkData.petName = data.getPet_name();
				ImageUtils.loadImage(getActivity(), data.getFace(), headView);
				smallList = data.getSmall_list();
				adapter.setData(smallList);
			}

			@Override
			public void error(String errMsg) {
				ToastUtils.showL(getActivity(), errMsg);
			}
		});
	}

	public final void initViews() {
		adapter = new SmallListAdapter(getActivity());
		listView.setAdapter(adapter);
		StyleUtil.setTextStyle(addButton);
		// The add button is shown only when the SDK config's getSmalluser flag is true.
		addButton.setVisibility(SdkData.sdkConfig.getSmalluser() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Holds its own list reference, which stays null until the first setData; getCount then
	 * returns 0, so an empty list is drawn.
	 */
	public class SmallListAdapter extends BaseAdapter {

		public LayoutInflater inflater;
		public ArrayList<SmallBean.Data.Small_list> data;

		public SmallListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		public void setData(ArrayList<SmallBean.Data.Small_list> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			if (null == data) return 0;
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemHolder holder;
			// A new row is inflated only when no recycled view is given; otherwise its holder is
			// taken from the tag set here.
			if (null == convertView) {
				convertView = inflater.inflate(CPResourceUtil.getLayoutId("kyzh_item_smalllist"), null, false);
				holder = new ItemHolder();
				holder.numView = convertView.findViewById(CPResourceUtil.getId("tvNum"));
				holder.nameView = convertView.findViewById(CPResourceUtil.getId("tvName"));
				holder.tagView = convertView.findViewById(CPResourceUtil.getId("tvTag"));
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			SmallBean.Data.Small_list item = data.get(position);
			// Rows are numbered from one: position 0 shows "1".
			holder.numView.setText(String.valueOf(position + 1));
			// Each bind recolours the number and tag borders to a one-pixel stroke in the current
			// button colour, so recycled rows pick up the style again.
			GradientDrawable gdN = (GradientDrawable) holder.numView.getBackground();
			gdN.setStroke(1, StyleUtil.getBtnBgColor());
			GradientDrawable gdTag = (GradientDrawable) holder.tagView.getBackground();
			gdTag.setStroke(1, StyleUtil.getBtnBgColor());
			holder.numView.setBackground(gdN);
			holder.tagView.setBackground(gdTag);
			holder.nameView.setText(item.getUser_name());
			// The tag is shown only when getIs_login returns exactly 1.
			holder.tagView.setVisibility(item.getIs_login() == 1 ? View.VISIBLE : View.GONE);
			return convertView;
		}

		public class ItemHolder {
			public TextView numView;
			public TextView tagView;
			public TextView nameView;
		}
	}

}
