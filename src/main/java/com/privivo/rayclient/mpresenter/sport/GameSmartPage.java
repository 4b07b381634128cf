/*
 * A fragment that supplies only its layout; initViews leaves the inflated views untouched.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.os.Bundle;
import android.view.View;

import com.privivo.rayclient.BaseFragment;
import com.privivo.rayclient.R;

// 比赛页面
public class GameSmartPage extends BaseFragment {

	// 绑定初始化
	@Override
	public void initViews(Bundle savedInstanceState, View rootView) {
	}

	// 布局资源
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_game_smart_page;
	}
}
