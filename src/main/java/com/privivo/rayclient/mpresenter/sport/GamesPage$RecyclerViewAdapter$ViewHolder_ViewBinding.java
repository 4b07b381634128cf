/*
 * Binds the four views of one games-list row into its holder and clears them again. unbind() may
 * run only once, because it nulls the stored target after clearing and a second call finds null
 * and throws IllegalStateException.
 */
package com.privivo.rayclient.mpresenter.sport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.privivo.rayclient.R;

public class GamesPage$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends GamesPage.RecyclerViewAdapter.ViewHolder>
	implements Unbinder {

	// 成员变量
	protected T target;

	// 构造函数
	@UiThread
	public GamesPage$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;
		// content and line stay plain Views, while image and name are cast to their widget types
		// by the lookup and fail if the layout holds another type.
		target.content = Utils.findRequiredView(source, R.id.content, "field 'content'"); // 找到对应的布局资源
		target.image = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'image'", ImageView.class); // 找到对应的布局资源
		target.name = Utils.findRequiredViewAsType(source, R.id.match_name, "field 'name'", TextView.class); // 找到对应的布局资源
		target.line = Utils.findRequiredView(source, R.id.line, "field 'line'"); // 找到对应的布局资源
	}

	// 解绑函数
	@CallSuper
	@Override
	public void unbind() {
		T target = this.target; // 获取绑定目标
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}

		target.content = null; // 清空对应对象
		target.image = null; // 清空对应对象
		target.name = null; // 清空对应对象
		target.line = null; // 清空对应对象
		// Clearing the target is what makes a repeated unbind throw.
		this.target = null; // 清空绑定目标
	}
}
